/*
 * Inflates or wraps the fragment_series view tree and holds its root ConstraintLayout plus eight
 * child views. inflate creates the tree without attaching it, adds it to the parent when
 * attachToParent is true, and returns bind's result for the root. bind checks the container,
 * shimmer group, empty-state view and list, then loops over the four shimmer placeholders. It
 * throws at the first missing id, naming its resource.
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
 * Typed references to the views in the fragment_series layout: the rows (clMainContainer) and the
 * shimmer placeholders shown until they are loaded.
 */
public final class FragmentSeriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  /**
   * A plain View: bind requires that this id exists but not that the view has any specific class.
   */
  @NonNull
  public final View clShimmerMainSeries;

  @NonNull
  public final View containerNoContent;

  @NonNull
  public final RecyclerView rvMainContent;

  @NonNull
  public final ShimmerFrameLayout shimmer1Series;

  @NonNull
  public final ShimmerFrameLayout shimmer2Series;

  @NonNull
  public final ShimmerFrameLayout shimmer3Series;

  @NonNull
  public final ShimmerFrameLayout shimmer4Series;

  private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContainer, @NonNull View clShimmerMainSeries,
      @NonNull View containerNoContent, @NonNull RecyclerView rvMainContent,
      @NonNull ShimmerFrameLayout shimmer1Series, @NonNull ShimmerFrameLayout shimmer2Series,
      @NonNull ShimmerFrameLayout shimmer3Series, @NonNull ShimmerFrameLayout shimmer4Series) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.clShimmerMainSeries = clShimmerMainSeries;
    this.containerNoContent = containerNoContent;
    this.rvMainContent = rvMainContent;
    this.shimmer1Series = shimmer1Series;
    this.shimmer2Series = shimmer2Series;
    this.shimmer3Series = shimmer3Series;
    this.shimmer4Series = shimmer4Series;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of the parent; attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main_container;
      // The generic lookup takes its type from the declared variable, so a mismatched view class
      // throws ClassCastException here rather than producing null.
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.cl_shimmer_main_series;
      View clShimmerMainSeries = ViewBindings.findChildViewById(rootView, id);
      if (clShimmerMainSeries == null) {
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

      // The loop updates id before every lookup so the error names the precise shimmer that is
      // missing. Array indices 0 to 3 correspond to shimmer1Series through shimmer4Series.
      ShimmerFrameLayout[] shimmers = new ShimmerFrameLayout[4];
      int[] shimmerIds = {R.id.shimmer1Series, R.id.shimmer2Series, R.id.shimmer3Series, R.id.shimmer4Series};
      for (int i = 0; i < 4; i++) {
        id = shimmerIds[i];
        shimmers[i] = ViewBindings.findChildViewById(rootView, id);
        if (shimmers[i] == null) {
          break missingId;
        }
      }

      // Reached only when the two lookups above and all four shimmer lookups found their views.
      return new FragmentSeriesBinding((ConstraintLayout) rootView, clMainContainer,
          clShimmerMainSeries, containerNoContent, rvMainContent, shimmers[0], shimmers[1],
          shimmers[2], shimmers[3]);
    }
    // Converts the failing id into its package:id/name resource string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
