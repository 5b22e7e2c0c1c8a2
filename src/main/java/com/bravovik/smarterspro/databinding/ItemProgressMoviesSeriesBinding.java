/*
 * Holds typed references to the views of the item_progress_movies_series layout, a
 * ConstraintLayout tree with text, guidelines, an icon, a scroll view, a LinearLayout and a
 * shimmer container. Both inflate overloads create the tree from that layout and pass it to bind,
 * which walks the required children in a fixed order and returns a binding only when all are
 * found. The top ConstraintLayout doubles as rootContainer, so getRoot and that field point at one
 * view.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProgressMoviesSeriesBinding implements ViewBinding {

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final ImageView ivPlaylistIcon;

    @NonNull
    public final LinearLayout mainRecyclerView;

    @NonNull
    public final ConstraintLayout rlOuter;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShimmerFrameLayout shimmer1;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public static ItemProgressMoviesSeriesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemProgressMoviesSeriesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout parameters; the view is added to viewGroup by hand
        // below when attachToParent is true, which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.item_progress_movies_series, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Takes the views in the order bind finds them; the first and ninth arguments are the same top
     * view.
     */
    private ItemProgressMoviesSeriesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ScrollView scrollView, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.categoryName = textView;
        this.guidelineEnd = guideline;
        this.guidelineStart = guideline2;
        this.guidelineTop = guideline3;
        this.ivPlaylistIcon = imageView;
        this.mainRecyclerView = linearLayout;
        this.rlOuter = constraintLayout2;
        this.rootContainer = constraintLayout3;
        this.scrollView = scrollView;
        this.shimmer1 = shimmerFrameLayout;
        this.tvSeeAll = textView2;
    }

    @NonNull
    public static ItemProgressMoviesSeriesBinding bind(@NonNull View view) {
        // id is reassigned before each required lookup so that, when a check fails, the throw at
        // the end names that view; for example, a missing scrollView leaves id set to
        // R.id.scrollView once every earlier check has passed.
        int id = R.id.category_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.guideline_end;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.guideline_start;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.guideline_top;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline3 != null) {
                        // The icon is looked up without a null check and without updating id, so a
                        // layout lacking iv_playlist_icon still binds and ivPlaylistIcon is then
                        // null.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_playlist_icon);
                        id = R.id.mainRecyclerView;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.rl_outer;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                // The top view must itself be a ConstraintLayout; otherwise this
                                // cast throws a ClassCastException rather than the missing-view
                                // error.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                id = R.id.scrollView;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = R.id.shimmer1;
                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerFrameLayout != null) {
                                        id = R.id.tv_see_all;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            return new ItemProgressMoviesSeriesBinding(constraintLayout2, textView, guideline, guideline2, guideline3, imageView, linearLayout, constraintLayout, constraintLayout2, scrollView, shimmerFrameLayout, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form, so the message reads like
        // "Missing required view with ID: com.bravovik.smarterspro:id/shimmer1".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
