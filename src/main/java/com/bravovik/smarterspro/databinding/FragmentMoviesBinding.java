/*
 * Inflates or wraps the fragment_movies view tree and keeps its root ConstraintLayout together
 * with eight child views. inflate builds the tree unattached, adds it to the parent only when
 * attachToParent is set, and passes the root to bind. bind finds the four single views first, then
 * the four shimmer placeholders in a loop. At the first id that is absent, it throws with that
 * id's resource name.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovik.smarterspro.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views in the fragment_movies layout: the rows (clMainContainer) and the
 * shimmer placeholders shown until they are loaded.
 */
public final class FragmentMoviesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  /**
   * Typed as View, so only the id's presence is required, not a particular view class.
   */
  @NonNull
  public final View clShimmerMainMovies;

  @NonNull
  public final View containerNoContent;

  @NonNull
  public final RecyclerView rvMainContent;

  @NonNull
  public final ShimmerFrameLayout shimmer1Movies;

  @NonNull
  public final ShimmerFrameLayout shimmer2Movies;

  @NonNull
  public final ShimmerFrameLayout shimmer3Movies;

  @NonNull
  public final ShimmerFrameLayout shimmer4Movies;

  private FragmentMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContainer, @NonNull View clShimmerMainMovies,
      @NonNull View containerNoContent, @NonNull RecyclerView rvMainContent,
      @NonNull ShimmerFrameLayout shimmer1Movies, @NonNull ShimmerFrameLayout shimmer2Movies,
      @NonNull ShimmerFrameLayout shimmer3Movies, @NonNull ShimmerFrameLayout shimmer4Movies) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.clShimmerMainMovies = clShimmerMainMovies;
    this.containerNoContent = containerNoContent;
    this.rvMainContent = rvMainContent;
    this.shimmer1Movies = shimmer1Movies;
    this.shimmer2Movies = shimmer2Movies;
    this.shimmer3Movies = shimmer3Movies;
    this.shimmer4Movies = shimmer4Movies;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root that bind
    // expects; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main_container;
      // findChildViewById is generic, so the target type comes from this variable. A view of
      // another class under this id fails with ClassCastException at the assignment.
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.cl_shimmer_main_movies;
      View clShimmerMainMovies = ViewBindings.findChildViewById(rootView, id);
      if (clShimmerMainMovies == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      View containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      RecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break inside the loop still reports the exact
      // shimmer id. Slots 0 to 3 map in order to shimmer1Movies through shimmer4Movies.
      ShimmerFrameLayout[] shimmers = new ShimmerFrameLayout[4];
      int[] shimmerIds = {R.id.shimmer1Movies, R.id.shimmer2Movies, R.id.shimmer3Movies, R.id.shimmer4Movies};
      for (int i = 0; i < 4; i++) {
        id = shimmerIds[i];
        shimmers[i] = ViewBindings.findChildViewById(rootView, id);
        if (shimmers[i] == null) {
          break missingId;
        }
      }

      // Only reached after the loop has filled all four slots with non-null views.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, clMainContainer,
          clShimmerMainMovies, containerNoContent, rvMainContent, shimmers[0], shimmers[1],
          shimmers[2], shimmers[3]);
    }
    // The message carries the resource name of the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
