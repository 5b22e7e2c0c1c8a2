/*
 * Binds the layout_language_select layout: a ConstraintLayout root with a tick icon and two text
 * views, where the root also serves as llContainer. inflate builds the tree from the layout and
 * bind checks the three children in order, throwing a NullPointerException named after the first
 * one that is missing.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutLanguageSelectBinding implements ViewBinding {

    @NonNull
    public final ImageView ivTick;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LayoutLanguageSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLanguageSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout parameters; when attachToParent is true, the view
        // is added below and viewGroup must not be null.
        View viewInflate = layoutInflater.inflate(R.layout.layout_language_select, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    private LayoutLanguageSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.ivTick = imageView;
        this.llContainer = constraintLayout2;
        this.tvSubText = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static LayoutLanguageSelectBinding bind(@NonNull View view) {
        // id is updated before each lookup so the error message names the missing view; with
        // iv_tick present and tv_sub_text absent, it names tv_sub_text.
        int id = R.id.iv_tick;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast after the tick lookup succeeds and is later passed twice, so
            // llContainer and getRoot return the same view.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.tv_sub_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new LayoutLanguageSelectBinding(constraintLayout, imageView, constraintLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
