/*
 * Binds the live_fragment_top_categories_adapter layout, a LinearLayout root that contains another
 * LinearLayout and a category name label. inflate builds the tree and bind resolves the two
 * children by id, failing with a NullPointerException that names the first missing one. The root
 * is also exposed as llCategoriesAdapter, while clCat is a separate child.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class LiveFragmentTopCategoriesAdapterBinding implements ViewBinding {

    @NonNull
    public final LinearLayout clCat;

    @NonNull
    public final LinearLayout llCategoriesAdapter;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCategoriesName;

    @NonNull
    public static LiveFragmentTopCategoriesAdapterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveFragmentTopCategoriesAdapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout parameters only; attaching is left to addView below, so a true
        // attachToParent needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.live_fragment_top_categories_adapter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    private LiveFragmentTopCategoriesAdapterBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.clCat = linearLayout2;
        this.llCategoriesAdapter = linearLayout3;
        this.tvCategoriesName = textView;
    }

    @NonNull
    public static LiveFragmentTopCategoriesAdapterBinding bind(@NonNull View view) {
        // id tracks the current lookup so that, if cl_cat is found but tv_categories_name is not,
        // the message names tv_categories_name.
        int id = R.id.cl_cat;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) view;
            id = R.id.tv_categories_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // linearLayout2 is the root and is passed as both rootView and
                // llCategoriesAdapter.
                return new LiveFragmentTopCategoriesAdapterBinding(linearLayout2, linearLayout, linearLayout2, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
