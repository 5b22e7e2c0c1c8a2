/*
 * Gives typed access to the views of the layout live_poster_add_into_custom_categories, resolving
 * each one once into a field. Both inflate overloads inflate that layout, add the root to a parent
 * if asked, and then pass the root to bind. bind checks each required ID in a fixed order and
 * either builds an instance or throws with the resource name of the first ID it could not find.
 * Each instance holds fifteen public final view fields plus the root, which getRoot and
 * getRootLayout both return and which rlOuter also holds.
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
 * The only constructor is private and bind calls it only after every lookup returned non-null, so
 * no field of an instance is ever null.
 */
public final class LivePosterAddIntoCustomCategoriesBinding {

    /**
     * Same object as rlOuter, since bind passes rootView for both parameters.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout clContainer;
    @NonNull public final ConstraintLayout containerLock;
    @NonNull public final CardView cvSelectShadow;
    @NonNull public final FrameLayout flPoster;
    @NonNull public final ImageView ivAddToFav;
    @NonNull public final ImageView ivLockIcon;
    @NonNull public final ImageView ivPlaylistIcon;
    @NonNull public final SeekBar pbSeekbar;
    @NonNull public final ConstraintLayout rlOuter;
    /**
     * Declared as plain View because bind looks it up without a cast, so a view of any class under
     * shadow_selected is accepted.
     */
    @NonNull public final View shadowSelected;
    @NonNull public final CardView shadowTop;
    @NonNull public final TextView tvChannelNameSecondary;
    @NonNull public final TextView tvLock;
    @NonNull public final TextView tvProgramInfo;
    @NonNull public final TextView tvSeeAll;

    private LivePosterAddIntoCustomCategoriesBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerLock,
                                                     @NonNull CardView cvSelectShadow, @NonNull FrameLayout flPoster, @NonNull ImageView ivAddToFav,
                                                     @NonNull ImageView ivLockIcon, @NonNull ImageView ivPlaylistIcon, @NonNull SeekBar pbSeekbar,
                                                     @NonNull ConstraintLayout rlOuter, @NonNull View shadowSelected, @NonNull CardView shadowTop,
                                                     @NonNull TextView tvChannelNameSecondary, @NonNull TextView tvLock, @NonNull TextView tvProgramInfo,
                                                     @NonNull TextView tvSeeAll) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.containerLock = containerLock;
        this.cvSelectShadow = cvSelectShadow;
        this.flPoster = flPoster;
        this.ivAddToFav = ivAddToFav;
        this.ivLockIcon = ivLockIcon;
        this.ivPlaylistIcon = ivPlaylistIcon;
        this.pbSeekbar = pbSeekbar;
        this.rlOuter = rlOuter;
        this.shadowSelected = shadowSelected;
        this.shadowTop = shadowTop;
        this.tvChannelNameSecondary = tvChannelNameSecondary;
        this.tvLock = tvLock;
        this.tvProgramInfo = tvProgramInfo;
        this.tvSeeAll = tvSeeAll;
    }

    /**
     * Returns the same instance as getRootLayout, only typed as View.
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
    public static LivePosterAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater cannot build layout params for the root, and the
        // root's own layout_ attributes take no effect until it is added to a parent; the result
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePosterAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, because
        // attaching here would make inflate return the parent instead of the new root, and bind
        // would then search and cast the wrong view; the parent is still passed so the root gets
        // layout params generated from it.
        View root = inflater.inflate(R.layout.live_poster_add_into_custom_categories, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after addView, so if an ID is missing the root is already attached to the
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static LivePosterAddIntoCustomCategoriesBinding bind(@NonNull View rootView) {
        // The root layout doubles as rlOuter; every other view must be a child of it.
        int id;
        // id always holds the ID being checked, so a break leaves it set to the first one that
        // failed; for example, if only tv_lock is absent, the eleven lookups before it succeed, id
        // becomes R.id.tv_lock, and the message names that resource.
        missingId: {
            id = R.id.cl_container;
            // findChildViewById searches only the root's descendants and returns null when nothing
            // matches; a view of the wrong class under a matching ID does not take the missing-ID
            // path but fails this cast with ClassCastException.
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.container_lock;
            ConstraintLayout containerLock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLock == null) {
                break missingId;
            }

            id = R.id.cv_select_shadow;
            CardView cvSelectShadow = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSelectShadow == null) {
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

            // Needs no lookup or null check because it is the bind argument itself; a root that is
            // not a ConstraintLayout throws ClassCastException here, only after the eight lookups
            // above succeeded.
            ConstraintLayout rlOuter = (ConstraintLayout) rootView;

            id = R.id.shadow_selected;
            View shadowSelected = ViewBindings.findChildViewById(rootView, id);
            if (shadowSelected == null) {
                break missingId;
            }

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

            // Reached only when all fourteen lookups succeeded; rootView is passed twice, once as
            // the root and once as rlOuter.
            return new LivePosterAddIntoCustomCategoriesBinding((ConstraintLayout) rootView, clContainer,
                    containerLock, cvSelectShadow, flPoster, ivAddToFav, ivLockIcon, ivPlaylistIcon, pbSeekbar,
                    rlOuter, shadowSelected, shadowTop, tvChannelNameSecondary, tvLock, tvProgramInfo, tvSeeAll);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces as an exception, and bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
