/*
 * Gives typed access to the views of the layout live_poster_sub_see_all. Each view is resolved
 * once when the holder is built. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing root to bind. bind looks up twelve IDs in a fixed order and
 * returns a holder only if all are present; otherwise it throws with the resource name of the
 * first one missing. The root is exposed through getRoot, getRootLayout and rlOuter, all of which
 * refer to the same view.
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
 * Constructed only by bind through the private constructor, after every lookup succeeded, so none
 * of the thirteen public view fields can be null.
 */
public final class LivePosterSubSeeAllBinding {

    /**
     * Same object as rlOuter; bind passes the root for both.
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

    private LivePosterSubSeeAllBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerLock,
                                       @NonNull FrameLayout flPoster, @NonNull ImageView ivAddToFav, @NonNull ImageView ivLockIcon,
                                       @NonNull ImageView ivPlaylistIcon, @NonNull SeekBar pbSeekbar,
                                       @NonNull ConstraintLayout rlOuter, @NonNull CardView shadowTop,
                                       @NonNull TextView tvChannelNameSecondary, @NonNull TextView tvLock,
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
     * Returns the ConstraintLayout root typed as View, the same instance as getRootLayout.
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
    public static LivePosterSubSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater ignores the root's layout_ attributes, and the result is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePosterSubSeeAllBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the returned view is the layout's own root, which
        // bind requires; parent is passed only so the inflater can generate layout params from it,
        // and attachment is done by addView below.
        View root = inflater.inflate(R.layout.live_poster_sub_see_all, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // Runs after attachment, so if bind throws, the root stays added to the parent.
        return bind(root);
    }

    @NonNull
    public static LivePosterSubSeeAllBinding bind(@NonNull View rootView) {
        // The root layout doubles as rlOuter; every other view must be a child of it.
        int id;
        // id is updated before every lookup, so it still holds the failing ID after a break; for
        // example, if shadow_top is missing, seven lookups and the root cast succeed first, and
        // the exception names shadow_top.
        missingId: {
            id = R.id.cl_container;
            // Returns null only when no descendant of the root has the ID; a view of a different
            // class throws ClassCastException on this cast rather than reaching the missing-ID
            // message.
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

            // Not searched for: the bind argument itself becomes rlOuter, and a root of another
            // class fails here with ClassCastException.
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

            // Only reached when all twelve lookups returned views; the root fills both the
            // rootView and the rlOuter parameter.
            return new LivePosterSubSeeAllBinding((ConstraintLayout) rootView, clContainer, containerLock,
                    flPoster, ivAddToFav, ivLockIcon, ivPlaylistIcon, pbSeekbar, rlOuter, shadowTop,
                    tvChannelNameSecondary, tvLock, tvProgramInfo, tvSeeAll);
        }
        // Reached only by a break, with id set to the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Turns any missing view into an exception, so bind never hands back null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
