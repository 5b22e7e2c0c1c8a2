/*
 * Binds the poster_sub_movies_continue_watching layout. bind finds thirteen required child views
 * by id, including a SeekBar and two name TextViews, and stores them in final public fields. Both
 * inflate overloads end in bind, so a layout missing any of these views fails when the binding is
 * created rather than when a field is first used. Compared with PosterSubBinding, it requires
 * ivPlayIcon, progressContinueWatching and tvMovieName, and it never looks up ivChannelIcon or
 * shadowBottom, so their absence does not make bind fail.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

public final class PosterSubMoviesContinueWatchingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout containerLock;

    @NonNull
    public final ImageView ivAddToFav;

    @NonNull
    public final ImageView ivLockIcon;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final ImageView ivPlaylistIcon;

    /**
     * Declared as a SeekBar, so callers can use its progress API directly without casting.
     */
    @NonNull
    public final SeekBar progressContinueWatching;

    @NonNull
    public final ConstraintLayout rlOuter;

    @NonNull
    public final View shadowTop;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvMovieName;

    @NonNull
    public final TextView tvMovieNameSecondary;

    @NonNull
    public final TextView tvRating;

    /**
     * Private, so an instance exists only once bind has found every view.
     */
    private PosterSubMoviesContinueWatchingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull LinearLayout containerLock,
            @NonNull ImageView ivAddToFav, @NonNull ImageView ivLockIcon,
            @NonNull ImageView ivPlayIcon, @NonNull ImageView ivPlaylistIcon,
            @NonNull SeekBar progressContinueWatching, @NonNull ConstraintLayout rlOuter,
            @NonNull View shadowTop, @NonNull TextView tvLock, @NonNull TextView tvMovieName,
            @NonNull TextView tvMovieNameSecondary, @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.containerLock = containerLock;
        this.ivAddToFav = ivAddToFav;
        this.ivLockIcon = ivLockIcon;
        this.ivPlayIcon = ivPlayIcon;
        this.ivPlaylistIcon = ivPlaylistIcon;
        this.progressContinueWatching = progressContinueWatching;
        this.rlOuter = rlOuter;
        this.shadowTop = shadowTop;
        this.tvLock = tvLock;
        this.tvMovieName = tvMovieName;
        this.tvMovieNameSecondary = tvMovieNameSecondary;
        this.tvRating = tvRating;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no LayoutParams built from
     * the layout's attributes.
     */
    @NonNull
    public static PosterSubMoviesContinueWatchingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterSubMoviesContinueWatchingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, which the
        // cast in bind depends on.
        View root = inflater.inflate(R.layout.poster_sub_movies_continue_watching, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first missing view, so only that first id
     * appears in the exception even if later ones are also missing.
     */
    @NonNull
    public static PosterSubMoviesContinueWatchingBinding bind(@NonNull View rootView) {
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

            id = R.id.iv_lock_icon;
            ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLockIcon == null) {
                break missingId;
            }

            id = R.id.iv_play_icon;
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.iv_playlist_icon;
            ImageView ivPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaylistIcon == null) {
                break missingId;
            }

            id = R.id.progress_continue_watching;
            // The lookup result is cast to the declared type, so a view with this id but of
            // another class causes a ClassCastException at this assignment rather than the
            // missing-view exception.
            SeekBar progressContinueWatching = ViewBindings.findChildViewById(rootView, id);
            if (progressContinueWatching == null) {
                break missingId;
            }

            id = R.id.rl_outer;
            ConstraintLayout rlOuter = ViewBindings.findChildViewById(rootView, id);
            if (rlOuter == null) {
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

            id = R.id.tv_movie_name;
            TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieName == null) {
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

            // The root cast happens last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all thirteen lookups have succeeded.
            return new PosterSubMoviesContinueWatchingBinding((ConstraintLayout) rootView, cardView,
                    containerLock, ivAddToFav, ivLockIcon, ivPlayIcon, ivPlaylistIcon,
                    progressContinueWatching, rlOuter, shadowTop, tvLock, tvMovieName,
                    tvMovieNameSecondary, tvRating);
        }
        // For example, a missing progress bar yields "Missing required view with ID:
        // com.bravovik.smarterspro:id/progress_continue_watching".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
