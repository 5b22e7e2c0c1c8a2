/*
 * Gives typed access to the twelve views of the poster_sub layout. inflate parses the layout and
 * forwards the root to bind. bind finds each required child by id in declaration order, casts the
 * root to ConstraintLayout and builds the binding through the private constructor. A successful
 * bind therefore means every public field is non-null, and a missing view ends in an exception
 * instead of a partial binding. The field set and lookup order match PosterSubSeeAllBinding; only
 * the layout resource differs.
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

public final class PosterSubBinding {
    /**
     * Kept private and exposed through getRoot, which is the view to add to a container or return
     * as an item view.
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
     * Reached only from bind, after all twelve lookups have succeeded.
     */
    private PosterSubBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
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
     * Shorthand for a detached inflate with no parent; the caller decides later where the root
     * goes.
     */
    @NonNull
    public static PosterSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout's own root, which bind then casts
        // to ConstraintLayout. The parent, when given, only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.poster_sub, parent, false);
        if (attachToParent) {
            // Attaching is done here, after inflation, so the same code path serves both cases. A
            // true flag with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search beneath rootView, so the same R.id constants resolve only to views inside
     * this particular tree even when other layouts declare the same ids.
     */
    @NonNull
    public static PosterSubBinding bind(@NonNull View rootView) {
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

            // After this point every argument has been checked for null, matching the @NonNull
            // marks on the constructor.
            return new PosterSubBinding((ConstraintLayout) rootView, cardView, containerLock,
                    ivAddToFav, ivChannelIcon, ivLockIcon, ivPlaylistIcon, rlOuter, shadowBottom,
                    shadowTop, tvLock, tvMovieNameSecondary, tvRating);
        }
        // The full resource name, such as "com.bravovik.smarterspro:id/tv_lock", makes the failing
        // id readable in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so it propagates straight out of inflate as well as
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
