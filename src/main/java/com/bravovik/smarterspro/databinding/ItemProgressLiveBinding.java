/*
 * Wraps the views of the item_progress_live layout, whose top view is a ShimmerFrameLayout, so
 * callers reach its two text views through typed fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which finds each required child by
 * id and fails with a NullPointerException naming the first one it cannot find.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProgressLiveBinding implements ViewBinding {

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ShimmerFrameLayout rootContainer;

    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public static ItemProgressLiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same ShimmerFrameLayout that rootContainer holds, since bind passes the top view
     * for both.
     */
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemProgressLiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching the view;
        // attaching happens below only when asked, and then viewGroup must not be null.
        View viewInflate = layoutInflater.inflate(R.layout.item_progress_live, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    private ItemProgressLiveBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView, @NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull TextView textView2) {
        this.rootView = shimmerFrameLayout;
        this.categoryName = textView;
        this.rootContainer = shimmerFrameLayout2;
        this.tvSeeAll = textView2;
    }

    @NonNull
    public static ItemProgressLiveBinding bind(@NonNull View view) {
        int id = R.id.category_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
            int seeAllId = R.id.tv_see_all;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, seeAllId);
            if (textView2 != null) {
                return new ItemProgressLiveBinding(shimmerFrameLayout, textView, shimmerFrameLayout, textView2);
            }
            // Reached only when tv_see_all is missing, so the message below names that id; if
            // category_name itself is missing, id still holds category_name, giving a message
            // ending in :id/category_name.
            id = seeAllId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
