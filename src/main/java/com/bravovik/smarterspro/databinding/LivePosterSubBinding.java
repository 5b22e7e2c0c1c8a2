/*
 * Gives typed access to the views of the layout live_poster_sub through public final fields filled
 * once at bind time. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind resolves twelve child IDs in a fixed order and either constructs the
 * holder or throws with the first missing ID's resource name. The root is stored both as rootView
 * and as rlOuter, and both getRoot and getRootLayout return it.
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
 * Only bind can create an instance, and it does so only after every lookup succeeded, so each of
 * the thirteen public fields is non-null.
 */
public final class LivePosterSubBinding {

    /**
     * Same ConstraintLayout that rlOuter refers to.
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
    @NonNull public final TextView tvSeeAll;

    private LivePosterSubBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerLock,
                                 @NonNull FrameLayout flPoster, @NonNull ImageView ivAddToFav, @NonNull ImageView ivLockIcon,
                                 @NonNull ImageView ivPlaylistIcon, @NonNull SeekBar pbSeekbar, @NonNull ConstraintLayout rlOuter,
                                 @NonNull CardView shadowTop, @NonNull TextView tvChannelNameSecondary, @NonNull TextView tvLock,
                                 @NonNull TextView tvProgramInfo, @NonNull TextView tvSeeAll) {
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
        this.tvSeeAll = tvSeeAll;
    }

    /**
     * Delegates to getRootLayout, so both methods return one object.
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
    public static LivePosterSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent: the root's layout_ attributes get no layout params from the inflater,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePosterSubBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false in every case, so the inflater returns the inflated root and
        // not the parent; bind depends on that, since it searches from and casts whatever view it
        // receives.
        View root = inflater.inflate(R.layout.live_poster_sub, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The view is attached before bind checks it, so a bind failure leaves it already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static LivePosterSubBinding bind(@NonNull View rootView) {
        // The root layout doubles as rlOuter; every other view must be a child of it.
        int id;
        // The label lets each failed lookup jump past the constructor call while id keeps the
        // failing value; for example, with only tv_see_all absent, all eleven earlier lookups
        // succeed and the message names tv_see_all.
        missingId: {
            id = R.id.cl_container;
            // Searches the root's descendants only and yields null when no view has this ID; a
            // match of another class throws ClassCastException at this cast.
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

            // Taken from the argument, not looked up, so there is no null check; if the root is
            // not a ConstraintLayout, this cast throws ClassCastException.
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

            id = R.id.tv_see_all;
            TextView tvSeeAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeeAll == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded; the root is passed as both rootView
            // and rlOuter.
            return new LivePosterSubBinding((ConstraintLayout) rootView, clContainer, containerLock,
                    flPoster, ivAddToFav, ivLockIcon, ivPlaylistIcon, pbSeekbar, rlOuter, shadowTop,
                    tvChannelNameSecondary, tvLock, tvProgramInfo, tvSeeAll);
        }
        // Only reached via a break; converts the failing numeric id into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view as an exception, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
