/*
 * Wraps the poster_sub_see_all layout in an object with one final field per required view. inflate
 * parses that layout and passes the root to bind. bind finds twelve children by id, stopping at
 * the first one that is absent, and builds the binding through the private constructor with the
 * root cast to ConstraintLayout. The fields and lookup order are the same as in PosterSubBinding,
 * so code written against one binding's fields carries over to the other.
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

public final class PosterSubSeeAllBinding {
    /**
     * Only getRoot exposes this, and it is the view bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout containerLock;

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
    public final View shadowTop;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvMovieNameSecondary;

    @NonNull
    public final TextView tvRating;

    /**
     * Called only by bind, so every field is set whenever an instance exists.
     */
    private PosterSubSeeAllBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout containerLock, @NonNull ImageView ivAddToFav,
            @NonNull ImageView ivChannelIcon, @NonNull ImageView ivLockIcon,
            @NonNull ImageView ivPlaylistIcon, @NonNull ConstraintLayout rlOuter,
            @NonNull View shadowBottom, @NonNull View shadowTop, @NonNull TextView tvLock,
            @NonNull TextView tvMovieNameSecondary, @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.containerLock = containerLock;
        this.ivAddToFav = ivAddToFav;
        this.ivChannelIcon = ivChannelIcon;
        this.ivLockIcon = ivLockIcon;
        this.ivPlaylistIcon = ivPlaylistIcon;
        this.rlOuter = rlOuter;
        this.shadowBottom = shadowBottom;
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
     * Equivalent to inflating with a null parent and no attachment, which leaves the root detached
     * and without LayoutParams.
     */
    @NonNull
    public static PosterSubSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterSubSeeAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's root and uses parent only to build
        // LayoutParams, so bind always receives this layout's own root.
        View root = inflater.inflate(R.layout.poster_sub_see_all, parent, false);
        if (attachToParent) {
            // Passing true with a null parent makes the addView call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree inflated from this layout. A view found under the right id but with
     * the wrong class throws ClassCastException at its assignment instead of reaching the
     * missing-view path.
     */
    @NonNull
    public static PosterSubSeeAllBinding bind(@NonNull View rootView) {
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

            // The root cast comes after all twelve lookups, so a non-ConstraintLayout root throws
            // ClassCastException only once every child has been found.
            return new PosterSubSeeAllBinding((ConstraintLayout) rootView, cardView, containerLock,
                    ivAddToFav, ivChannelIcon, ivLockIcon, ivPlaylistIcon, rlOuter, shadowBottom,
                    shadowTop, tvLock, tvMovieNameSecondary, tvRating);
        }
        // The reported name carries package, type and entry, for example
        // "com.bravovik.smarterspro:id/shadow_top".
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it leaves inflate as well as bind without being declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
