/*
 * Binds the layout_custom_category layout, a ConstraintLayout holding two nested
 * ConstraintLayouts, edit and delete icons, a name label and a bottom line view. inflate creates
 * the tree and bind resolves every child by id, throwing a NullPointerException that names the
 * first missing one. The top ConstraintLayout serves as both the root and llCategoriesLayout, so
 * those two fields refer to one view.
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

public final class LayoutCustomCategoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clCategories;

    @NonNull
    public final ConstraintLayout clCategoriesSub;

    @NonNull
    public final ImageView ivDeleteCategory;

    @NonNull
    public final ImageView ivEditCategory;

    /**
     * Not a separate child: bind stores the top view here, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout llCategoriesLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCategoriesName;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public static LayoutCustomCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so parent layout parameters apply; the addView below is the
        // only attach step and requires a non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.layout_custom_category, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Argument order follows bind's lookups, except that the top view comes first and again as the
     * sixth argument.
     */
    private LayoutCustomCategoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.clCategories = constraintLayout2;
        this.clCategoriesSub = constraintLayout3;
        this.ivDeleteCategory = imageView;
        this.ivEditCategory = imageView2;
        this.llCategoriesLayout = constraintLayout4;
        this.tvCategoriesName = textView;
        this.vBottomLine = view;
    }

    @NonNull
    public static LayoutCustomCategoryBinding bind(@NonNull View view) {
        // Each id assignment precedes its lookup so that the final throw reports the view that
        // stopped the chain; with cl_categories present but cl_categories_sub absent, the message
        // names cl_categories_sub.
        int id = R.id.cl_categories;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.cl_categories_sub;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                id = R.id.iv_delete_category;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_edit_category;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        // The top view is cast only after four lookups, so a wrongly typed root
                        // with a missing earlier child reports the missing child, not a
                        // ClassCastException.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                        id = R.id.tv_categories_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.v_bottom_line;
                            View viewFind = ViewBindings.findChildViewById(view, id);
                            if (viewFind != null) {
                                return new LayoutCustomCategoryBinding(constraintLayout3, constraintLayout, constraintLayout2, imageView, imageView2, constraintLayout3, textView, viewFind);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
