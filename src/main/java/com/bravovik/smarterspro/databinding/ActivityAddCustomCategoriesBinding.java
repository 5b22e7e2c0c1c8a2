/*
 * Gives typed, non-null references to every view of the activity_add_custom_categories layout, so
 * callers can use fields instead of repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up each required child by ID under the root and passes the results to the
 * private constructor, so an instance exists only when every view was found. The views include a
 * header, three tab labels, and parallel live, movies and series groups. Each group has a
 * container, a list, a no-content container and an add row with an icon and text. The references
 * are final and set once, and a missing view stops binding with an exception that names its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.smarterspro.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. The object
 * holds no state beyond the final view references.
 */
public final class ActivityAddCustomCategoriesBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot. It is the same object
   * as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLiveCategories;

  @NonNull
  public final ConstraintLayout clMoviesCategories;

  @NonNull
  public final ConstraintLayout clSeriesCategories;

  @NonNull
  public final LinearLayout containerNoContentLive;

  @NonNull
  public final LinearLayout containerNoContentMovies;

  @NonNull
  public final LinearLayout containerNoContentSeries;

  @NonNull
  public final LinearLayout containerTabs;

  /**
   * The three guidelines are required like every other field, so bind fails if any of them is
   * absent from the layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivAddCustomLiveCategory;

  @NonNull
  public final ImageView ivAddCustomMoviesCategory;

  @NonNull
  public final ImageView ivAddCustomSeriesCategory;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not found by ID. bind fills this by casting the root itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llAddCustomCategoryLive;

  @NonNull
  public final LinearLayout llAddCustomCategoryMovies;

  @NonNull
  public final LinearLayout llAddCustomCategorySeries;

  @NonNull
  public final RecyclerView rvLiveCategories;

  @NonNull
  public final RecyclerView rvMoviesCategories;

  @NonNull
  public final RecyclerView rvSeriesCategories;

  @NonNull
  public final TextView tabbLive;

  @NonNull
  public final TextView tabbMovies;

  @NonNull
  public final TextView tabbSeries;

  @NonNull
  public final TextView tvAddCustomLiveCategory;

  @NonNull
  public final TextView tvAddCustomMoviesCategory;

  @NonNull
  public final TextView tvAddCustomSeriesCategory;

  @NonNull
  public final TextView tvSettings;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. The
   * argument order must match the call in bind exactly: many neighbouring parameters share a type,
   * so a swap would still compile but wire the wrong view.
   */
  private ActivityAddCustomCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clLiveCategories,
      @NonNull ConstraintLayout clMoviesCategories, @NonNull ConstraintLayout clSeriesCategories,
      @NonNull LinearLayout containerNoContentLive,
      @NonNull LinearLayout containerNoContentMovies,
      @NonNull LinearLayout containerNoContentSeries, @NonNull LinearLayout containerTabs,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivAddCustomLiveCategory,
      @NonNull ImageView ivAddCustomMoviesCategory,
      @NonNull ImageView ivAddCustomSeriesCategory, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout llAddCustomCategoryLive,
      @NonNull LinearLayout llAddCustomCategoryMovies,
      @NonNull LinearLayout llAddCustomCategorySeries, @NonNull RecyclerView rvLiveCategories,
      @NonNull RecyclerView rvMoviesCategories, @NonNull RecyclerView rvSeriesCategories,
      @NonNull TextView tabbLive, @NonNull TextView tabbMovies, @NonNull TextView tabbSeries,
      @NonNull TextView tvAddCustomLiveCategory, @NonNull TextView tvAddCustomMoviesCategory,
      @NonNull TextView tvAddCustomSeriesCategory, @NonNull TextView tvSettings,
      @NonNull View viewDialogShadow) {
    // Plain assignments with no copying or checks. The non-null guarantee of each field rests
    // entirely on bind.
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clLiveCategories = clLiveCategories;
    this.clMoviesCategories = clMoviesCategories;
    this.clSeriesCategories = clSeriesCategories;
    this.containerNoContentLive = containerNoContentLive;
    this.containerNoContentMovies = containerNoContentMovies;
    this.containerNoContentSeries = containerNoContentSeries;
    this.containerTabs = containerTabs;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivAddCustomLiveCategory = ivAddCustomLiveCategory;
    this.ivAddCustomMoviesCategory = ivAddCustomMoviesCategory;
    this.ivAddCustomSeriesCategory = ivAddCustomSeriesCategory;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.llAddCustomCategoryLive = llAddCustomCategoryLive;
    this.llAddCustomCategoryMovies = llAddCustomCategoryMovies;
    this.llAddCustomCategorySeries = llAddCustomCategorySeries;
    this.rvLiveCategories = rvLiveCategories;
    this.rvMoviesCategories = rvMoviesCategories;
    this.rvSeriesCategories = rvSeriesCategories;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbSeries = tabbSeries;
    this.tvAddCustomLiveCategory = tvAddCustomLiveCategory;
    this.tvAddCustomMoviesCategory = tvAddCustomMoviesCategory;
    this.tvAddCustomSeriesCategory = tvAddCustomSeriesCategory;
    this.tvSettings = tvSettings;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the root the layout was inflated into or bound from, the same object held in
   * rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has nothing to
   * build LayoutParams from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityAddCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the parent to the inflater so the root gets LayoutParams suited to it, but always with
   * attach set to false. Attaching is done separately with addView because LayoutInflater returns
   * the parent, not the layout root, when it attaches, and bind needs the layout root.
   */
  @NonNull
  public static ActivityAddCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_custom_categories, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomCategoriesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the ID that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the exception below. Only a full pass with
    // every view found reaches the return inside.
    missingId: {
      id = R.id.cl_header;
      // findChildViewById searches the root's descendants. Lookups run in this fixed order, so if
      // cl_header and tv_settings are both missing, only cl_header is reported.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_live_categories;
      ConstraintLayout clLiveCategories = ViewBindings.findChildViewById(rootView, id);
      if (clLiveCategories == null) {
        break missingId;
      }

      id = R.id.cl_movies_categories;
      ConstraintLayout clMoviesCategories = ViewBindings.findChildViewById(rootView, id);
      if (clMoviesCategories == null) {
        break missingId;
      }

      id = R.id.cl_series_categories;
      ConstraintLayout clSeriesCategories = ViewBindings.findChildViewById(rootView, id);
      if (clSeriesCategories == null) {
        break missingId;
      }

      id = R.id.container_no_content_live;
      LinearLayout containerNoContentLive = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentLive == null) {
        break missingId;
      }

      id = R.id.container_no_content_movies;
      LinearLayout containerNoContentMovies = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentMovies == null) {
        break missingId;
      }

      id = R.id.container_no_content_series;
      LinearLayout containerNoContentSeries = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentSeries == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_add_custom_live_category;
      ImageView ivAddCustomLiveCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustomLiveCategory == null) {
        break missingId;
      }

      id = R.id.iv_add_custom_movies_category;
      ImageView ivAddCustomMoviesCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustomMoviesCategory == null) {
        break missingId;
      }

      id = R.id.iv_add_custom_series_category;
      ImageView ivAddCustomSeriesCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustomSeriesCategory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. If it is not a ConstraintLayout, this
      // cast throws ClassCastException and none of the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ll_add_custom_category_live;
      LinearLayout llAddCustomCategoryLive = ViewBindings.findChildViewById(rootView, id);
      if (llAddCustomCategoryLive == null) {
        break missingId;
      }

      id = R.id.ll_add_custom_category_movies;
      LinearLayout llAddCustomCategoryMovies = ViewBindings.findChildViewById(rootView, id);
      if (llAddCustomCategoryMovies == null) {
        break missingId;
      }

      id = R.id.ll_add_custom_category_series;
      LinearLayout llAddCustomCategorySeries = ViewBindings.findChildViewById(rootView, id);
      if (llAddCustomCategorySeries == null) {
        break missingId;
      }

      id = R.id.rv_live_categories;
      RecyclerView rvLiveCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveCategories == null) {
        break missingId;
      }

      id = R.id.rv_movies_categories;
      RecyclerView rvMoviesCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMoviesCategories == null) {
        break missingId;
      }

      id = R.id.rv_series_categories;
      RecyclerView rvSeriesCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSeriesCategories == null) {
        break missingId;
      }

      id = R.id.tabb_live;
      TextView tabbLive = ViewBindings.findChildViewById(rootView, id);
      if (tabbLive == null) {
        break missingId;
      }

      id = R.id.tabb_movies;
      TextView tabbMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabbMovies == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.tv_add_custom_live_category;
      TextView tvAddCustomLiveCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomLiveCategory == null) {
        break missingId;
      }

      id = R.id.tv_add_custom_movies_category;
      TextView tvAddCustomMoviesCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomMoviesCategory == null) {
        break missingId;
      }

      id = R.id.tv_add_custom_series_category;
      TextView tvAddCustomSeriesCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomSeriesCategory == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // This is the last required lookup, so passing this check means every view in the layout was
      // found.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Casts rootView again for the private rootView field, which leaves rootView and rootLayout
      // pointing at one object.
      return new ActivityAddCustomCategoriesBinding((ConstraintLayout) rootView, clHeader,
          clLiveCategories, clMoviesCategories, clSeriesCategories, containerNoContentLive,
          containerNoContentMovies, containerNoContentSeries, containerTabs, guidelineEnd,
          guidelineStart, guidelineTop, ivAddCustomLiveCategory, ivAddCustomMoviesCategory,
          ivAddCustomSeriesCategory, ivBack, rootLayout, llAddCustomCategoryLive,
          llAddCustomCategoryMovies, llAddCustomCategorySeries, rvLiveCategories,
          rvMoviesCategories, rvSeriesCategories, tabbLive, tabbMovies, tabbSeries,
          tvAddCustomLiveCategory, tvAddCustomMoviesCategory, tvAddCustomSeriesCategory, tvSettings,
          viewDialogShadow);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing tv_settings gives a message ending in id/tv_settings.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
