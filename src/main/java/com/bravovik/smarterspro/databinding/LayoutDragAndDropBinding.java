/*
 * Holds typed references to the layout_drag_and_drop layout: two nested ConstraintLayouts, two
 * show/hide icons, a LinearLayout, a name label and a bottom line view under a ConstraintLayout
 * root. Both inflate overloads funnel into bind, which checks every child in sequence and builds
 * the binding only when all seven lookups succeed. Unlike the custom category layout,
 * llCategoriesLayout here is its own LinearLayout child rather than the root.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutDragAndDropBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clCategories;

    @NonNull
    public final ConstraintLayout clCategoriesSub;

    @NonNull
    public final ImageView ivShowHideCategories;

    @NonNull
    public final ImageView ivShowHideCategoriesForward;

    /**
     * Found by the ll_categories_layout id, so it is distinct from rootView.
     */
    @NonNull
    public final LinearLayout llCategoriesLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCategoriesName;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public static LayoutDragAndDropBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the view bind received, which is the inflated layout's top ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDragAndDropBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflater from attaching while viewGroup still supplies layout
        // parameters; attaching happens only through addView below, which then needs viewGroup to
        // be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.layout_drag_and_drop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    private LayoutDragAndDropBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.clCategories = constraintLayout2;
        this.clCategoriesSub = constraintLayout3;
        this.ivShowHideCategories = imageView;
        this.ivShowHideCategoriesForward = imageView2;
        this.llCategoriesLayout = linearLayout;
        this.tvCategoriesName = textView;
        this.vBottomLine = view;
    }

    @NonNull
    public static LayoutDragAndDropBinding bind(@NonNull View view) {
        // id holds the id of the lookup in progress, so the throw after the nested checks names
        // whichever view was null first; if iv_show_hide_categories_forward is missing, the
        // message ends with :id/iv_show_hide_categories_forward.
        int id = R.id.cl_categories;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cl_categories_sub;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                id = R.id.iv_show_hide_categories;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_show_hide_categories_forward;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.ll_categories_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.tv_categories_name;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.v_bottom_line;
                                // Kept as a plain View because bind only needs it to exist, not to
                                // have a particular widget type.
                                View viewFind = ViewBindings.findChildViewById(view, id);
                                if (viewFind != null) {
                                    // The top view is cast here, only after all children are
                                    // found, so a root that is not a ConstraintLayout fails with a
                                    // ClassCastException at this point.
                                    return new LayoutDragAndDropBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, imageView, imageView2, linearLayout, textView, viewFind);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
