/*
 * Binds the views of one screen's layout to typed final fields, so callers get each required child
 * without repeated lookups. The inflate methods build the view tree from the layout resource,
 * optionally add it to a parent, and then pass it to bind. bind looks up each required child by id
 * and throws if any is absent, so a returned binding never holds a null field. The root is kept
 * private and returned by getRoot. The constructor is private, so instances come only from bind.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and all its fields are final, so a binding always refers to the same view
 * objects it was built with.
 */
public final class ActivityAllM3UlistBinding {
    /**
     * Holds the view that bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clSwitchPlaylistButton;
    public final ConstraintLayout container;
    public final LinearLayout containerLoadingChannels;
    public final EditText etSearch;
    /**
     * The four guidelines are bound like any other child, so a layout without all of them fails to
     * bind.
     */
    public final Guideline guidelineBottom;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guidelineTop;
    public final ImageView ivLogo;
    public final TextView noChannelFound;
    public final RecyclerView rvContent;
    public final TextView tvSwitchPlaylistButton;
    public final TextView tvTitle;
    /**
     * Typed as a plain View, so callers get only the base View methods on it.
     */
    public final View viewDialogShadow;

    private ActivityAllM3UlistBinding(ConstraintLayout rootView,
            ConstraintLayout clSwitchPlaylistButton, ConstraintLayout container,
            LinearLayout containerLoadingChannels, EditText etSearch,
            Guideline guidelineBottom, Guideline guidelineLeft,
            Guideline guidelineRight, Guideline guidelineTop,
            ImageView ivLogo, TextView noChannelFound, RecyclerView rvContent,
            TextView tvSwitchPlaylistButton, TextView tvTitle,
            View viewDialogShadow) {
        this.rootView = rootView;
        this.clSwitchPlaylistButton = clSwitchPlaylistButton;
        this.container = container;
        this.containerLoadingChannels = containerLoadingChannels;
        this.etSearch = etSearch;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.ivLogo = ivLogo;
        this.noChannelFound = noChannelFound;
        this.rvContent = rvContent;
        this.tvSwitchPlaylistButton = tvSwitchPlaylistButton;
        this.tvTitle = tvTitle;
        this.viewDialogShadow = viewDialogShadow;
    }

    /**
     * Returns the same object that was passed to bind, not a copy or a fresh lookup.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the inflater has no parent to read the root element's
     * layout parameters against, so the caller must attach the root itself.
     */
    public static ActivityAllM3UlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAllM3UlistBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view below, so the root returned
        // here is the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_all_m3_ulist, parent, false);
        // A true flag with a null parent makes the addView call throw a NullPointerException.
        if (attachToParent) {
            // addView with no index appends the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to contain every one of the 14 child ids below and to be a
     * ConstraintLayout itself; the first condition is checked here, the second only by the cast at
     * the end.
     */
    public static ActivityAllM3UlistBinding bind(View rootView) {
        // Leaving the block early keeps the id of the first view that could not be found.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the first is
            // reported: with both et_search and tv_title absent, the message names et_search.
            id = R.id.cl_switch_playlist_button;
            ConstraintLayout clSwitchPlaylistButton = ViewBindings.findChildViewById(rootView, id);
            if (clSwitchPlaylistButton == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.container_loading_channels;
            LinearLayout containerLoadingChannels = ViewBindings.findChildViewById(rootView, id);
            if (containerLoadingChannels == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.no_channel_found;
            TextView noChannelFound = ViewBindings.findChildViewById(rootView, id);
            if (noChannelFound == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_switch_playlist_button;
            TextView tvSwitchPlaylistButton = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchPlaylistButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDialogShadow;
            View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewDialogShadow == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of another type that has
            // every child fails with a ClassCastException, not the missing-view error.
            return new ActivityAllM3UlistBinding((ConstraintLayout) rootView, clSwitchPlaylistButton,
                    container, containerLoadingChannels, etSearch, guidelineBottom, guidelineLeft,
                    guidelineRight, guidelineTop, ivLogo, noChannelFound, rvContent,
                    tvSwitchPlaylistButton, tvTitle, viewDialogShadow);
        }
        // getResourceName returns the full package:type/entry form, for example
        // com.bravovik.smarterspro:id/rv_content. It throws its own exception if the id has no
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException whose message names the missing view, so
        // callers that expect some other exception type will not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
