/*
 * Holds typed references to the views of the poster_add_into_custom_categories layout, so callers
 * can reach them without their own id lookups. Either inflate overload parses the layout and
 * passes the root to bind. bind looks up fourteen child views by id in a fixed order and hands
 * them, with the root cast to ConstraintLayout, to the private constructor. Since only bind calls
 * that constructor, every instance has all its view fields set. Each instance refers to one
 * inflated tree and shares no state with other instances.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class PosterAddIntoCustomCategoriesBinding {
    /**
     * Private and reached only through getRoot; it is the same view object that was passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout containerLock;

    /**
     * cvSelectShadow and shadowSelected are the two views this binding requires beyond those of
     * PosterSubBinding, so a layout lacking either makes bind throw.
     */
    @NonNull
    public final CardView cvSelectShadow;

    @NonNull
    public final ImageView ivAddToFav;

    @NonNull
    public final ImageView ivChannelIcon;

    @NonNull
    public final ImageView ivLockIcon;

    @NonNull
    public final ImageView ivPlaylistIcon;

    @NonNull
    public final ConstraintLayout rlOuter;

    @NonNull
    public final View shadowBottom;

    @NonNull
    public final View shadowSelected;

    @NonNull
    public final View shadowTop;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvMovieNameSecondary;

    @NonNull
    public final TextView tvRating;

    /**
     * Private, so bind is the only way to get an instance and no caller can leave a field null.
     */
    private PosterAddIntoCustomCategoriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull LinearLayout containerLock,
            @NonNull CardView cvSelectShadow, @NonNull ImageView ivAddToFav,
            @NonNull ImageView ivChannelIcon, @NonNull ImageView ivLockIcon,
            @NonNull ImageView ivPlaylistIcon, @NonNull ConstraintLayout rlOuter,
            @NonNull View shadowBottom, @NonNull View shadowSelected, @NonNull View shadowTop,
            @NonNull TextView tvLock, @NonNull TextView tvMovieNameSecondary,
            @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.containerLock = containerLock;
        this.cvSelectShadow = cvSelectShadow;
        this.ivAddToFav = ivAddToFav;
        this.ivChannelIcon = ivChannelIcon;
        this.ivLockIcon = ivLockIcon;
        this.ivPlaylistIcon = ivPlaylistIcon;
        this.rlOuter = rlOuter;
        this.shadowBottom = shadowBottom;
        this.shadowSelected = shadowSelected;
        this.shadowTop = shadowTop;
        this.tvLock = tvLock;
        this.tvMovieNameSecondary = tvMovieNameSecondary;
        this.tvRating = tvRating;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot build LayoutParams from the root's layout attributes,
     * and the returned root is detached.
     */
    @NonNull
    public static PosterAddIntoCustomCategoriesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterAddIntoCustomCategoriesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams suited to that parent.
        // bind still receives the inflated layout itself, because inflating with true would return
        // the parent instead.
        View root = inflater.inflate(R.layout.poster_add_into_custom_categories, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException;
            // otherwise the root is added after the parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. The search stops at the first id that
     * cannot be found, so when several views are missing only the earliest in this order is
     * reported.
     */
    @NonNull
    public static PosterAddIntoCustomCategoriesBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.container_lock;
            LinearLayout containerLock = ViewBindings.findChildViewById(rootView, id);
            if (containerLock == null) {
                break missingId;
            }

            id = R.id.cv_select_shadow;
            CardView cvSelectShadow = ViewBindings.findChildViewById(rootView, id);
            if (cvSelectShadow == null) {
                break missingId;
            }

            id = R.id.iv_add_to_fav;
            ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
            if (ivAddToFav == null) {
                break missingId;
            }

            id = R.id.iv_channel_icon;
            ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelIcon == null) {
                break missingId;
            }

            id = R.id.iv_lock_icon;
            ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLockIcon == null) {
                break missingId;
            }

            id = R.id.iv_playlist_icon;
            ImageView ivPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaylistIcon == null) {
                break missingId;
            }

            id = R.id.rl_outer;
            ConstraintLayout rlOuter = ViewBindings.findChildViewById(rootView, id);
            if (rlOuter == null) {
                break missingId;
            }

            id = R.id.shadow_bottom;
            View shadowBottom = ViewBindings.findChildViewById(rootView, id);
            if (shadowBottom == null) {
                break missingId;
            }

            id = R.id.shadow_selected;
            View shadowSelected = ViewBindings.findChildViewById(rootView, id);
            if (shadowSelected == null) {
                break missingId;
            }

            id = R.id.shadow_top;
            View shadowTop = ViewBindings.findChildViewById(rootView, id);
            if (shadowTop == null) {
                break missingId;
            }

            id = R.id.tv_lock;
            TextView tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.tv_movie_name_secondary;
            TextView tvMovieNameSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieNameSecondary == null) {
                break missingId;
            }

            id = R.id.tv_rating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view
            // exception.
            return new PosterAddIntoCustomCategoriesBinding((ConstraintLayout) rootView, cardView,
                    containerLock, cvSelectShadow, ivAddToFav, ivChannelIcon, ivLockIcon,
                    ivPlaylistIcon, rlOuter, shadowBottom, shadowSelected, shadowTop, tvLock,
                    tvMovieNameSecondary, tvRating);
        }
        // getResourceName gives the full name, such as "com.bravovik.smarterspro:id/tv_rating".
        // The message then reads "Missing required view with ID:
        // com.bravovik.smarterspro:id/tv_rating".
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked exception, so it reaches the caller of inflate or bind
        // without any declared throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
