/*
 * Binds the list_devices_adapter layout, a ConstraintLayout root holding a RadioButton and a name
 * label, and exposes that root again as clDeviceList. inflate creates the tree and bind requires
 * both children, throwing a NullPointerException that names the first missing id.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class ListDevicesAdapterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clDeviceList;

    /**
     * Holds a RadioButton; bind casts the iv_checkbox view to that type, so any other widget under
     * that id throws a ClassCastException.
     */
    @NonNull
    public final RadioButton ivCheckbox;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ListDevicesAdapterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListDevicesAdapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; addView below attaches only when asked, and in that case viewGroup
        // must be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.list_devices_adapter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    private ListDevicesAdapterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RadioButton radioButton, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.clDeviceList = constraintLayout2;
        this.ivCheckbox = radioButton;
        this.tvName = textView;
    }

    @NonNull
    public static ListDevicesAdapterBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a view that is not a ConstraintLayout fails with
        // a ClassCastException before the missing-view check runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.iv_checkbox;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            id = R.id.tv_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root goes in twice, as rootView and as clDeviceList.
                return new ListDevicesAdapterBinding(constraintLayout, constraintLayout, radioButton, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
