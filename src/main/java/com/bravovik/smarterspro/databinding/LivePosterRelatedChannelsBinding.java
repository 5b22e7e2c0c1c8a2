/*
 * Gives typed access to the views of the layout live_poster_related_channels, so callers use
 * fields instead of repeated findViewById calls. Both inflate overloads end in bind. bind checks
 * eleven IDs in a fixed order and either builds an instance or throws with the resource name of
 * the first ID not found. rlOuter is the root itself, so it, getRoot and getRootLayout all refer
 * to one ConstraintLayout.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so all twelve public fields are
 * non-null once an instance exists.
 */
public final class LivePosterRelatedChannelsBinding {

    /**
     * Holds the same view as rlOuter.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout clContainer;
    @NonNull public final ConstraintLayout containerLock;
    @NonNull public final FrameLayout flPoster;
    @NonNull public final ImageView ivAddToFav;
    @NonNull public final ImageView ivLockIcon;
    @NonNull public final ImageView ivPlaylistIcon;
    @NonNull public final SeekBar pbSeekbar;
    @NonNull public final ConstraintLayout rlOuter;
    @NonNull public final CardView shadowTop;
    @NonNull public final TextView tvChannelNameSecondary;
    @NonNull public final TextView tvLock;
    @NonNull public final TextView tvProgramInfo;

    private LivePosterRelatedChannelsBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerLock,
                                             @NonNull FrameLayout flPoster, @NonNull ImageView ivAddToFav, @NonNull ImageView ivLockIcon,
                                             @NonNull ImageView ivPlaylistIcon, @NonNull SeekBar pbSeekbar, @NonNull ConstraintLayout rlOuter,
                                             @NonNull CardView shadowTop, @NonNull TextView tvChannelNameSecondary, @NonNull TextView tvLock,
                                             @NonNull TextView tvProgramInfo) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.containerLock = containerLock;
        this.flPoster = flPoster;
        this.ivAddToFav = ivAddToFav;
        this.ivLockIcon = ivLockIcon;
        this.ivPlaylistIcon = ivPlaylistIcon;
        this.pbSeekbar = pbSeekbar;
        this.rlOuter = rlOuter;
        this.shadowTop = shadowTop;
        this.tvChannelNameSecondary = tvChannelNameSecondary;
        this.tvLock = tvLock;
        this.tvProgramInfo = tvProgramInfo;
    }

    /**
     * Same instance as getRootLayout, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LivePosterRelatedChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from the inflater and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePosterRelatedChannelsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root rather than the parent;
        // passing parent still lets the inflater create matching layout params, and attaching is
        // left to the addView below.
        View root = inflater.inflate(R.layout.live_poster_related_channels, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePosterRelatedChannelsBinding bind(@NonNull View rootView) {
        // The root layout doubles as rlOuter; every other view must be a child of it.
        int id;
        // Each step sets id before its lookup, so breaking out leaves id on the failing ID; if,
        // say, pb_seekbar is missing, the six lookups before it pass and the thrown message names
        // pb_seekbar.
        missingId: {
            id = R.id.cl_container;
            // A lookup that finds a view of another class throws ClassCastException at the cast
            // instead of taking the missing-ID path.
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.container_lock;
            ConstraintLayout containerLock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLock == null) {
                break missingId;
            }

            id = R.id.fl_poster;
            FrameLayout flPoster = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPoster == null) {
                break missingId;
            }

            id = R.id.iv_add_to_fav;
            ImageView ivAddToFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddToFav == null) {
                break missingId;
            }

            id = R.id.iv_lock_icon;
            ImageView ivLockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLockIcon == null) {
                break missingId;
            }

            id = R.id.iv_playlist_icon;
            ImageView ivPlaylistIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlaylistIcon == null) {
                break missingId;
            }

            id = R.id.pb_seekbar;
            SeekBar pbSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (pbSeekbar == null) {
                break missingId;
            }

            // Not looked up: the root argument is reused, and this cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout rlOuter = (ConstraintLayout) rootView;

            id = R.id.shadow_top;
            CardView shadowTop = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (shadowTop == null) {
                break missingId;
            }

            id = R.id.tv_channel_name_secondary;
            TextView tvChannelNameSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChannelNameSecondary == null) {
                break missingId;
            }

            id = R.id.tv_lock;
            TextView tvLock = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.tv_program_info;
            TextView tvProgramInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgramInfo == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the root fills both the rootView and the rlOuter
            // parameter.
            return new LivePosterRelatedChannelsBinding((ConstraintLayout) rootView, clContainer,
                    containerLock, flPoster, ivAddToFav, ivLockIcon, ivPlaylistIcon, pbSeekbar, rlOuter,
                    shadowTop, tvChannelNameSecondary, tvLock, tvProgramInfo);
        }
        // Only reached by a break, with id still holding the first ID whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        // bind therefore never returns null; a broken layout fails immediately with the resource
        // name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
