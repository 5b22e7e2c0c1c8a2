/*
 * Holds typed references to the views of the series_top_fragment layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both routes end in bind, which looks up each
 * child by id. If a required id is absent, bind fails with a NullPointerException naming the first
 * such id; otherwise it hands every reference to the private constructor. After that the fields
 * are final and point into the same view tree that getRoot returns, so the object is only useful
 * while that tree is.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.smarterspro.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. Once bind has returned, every field except cardView is non-null.
 */
public final class SeriesTopFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the same object here and in
   * fragmentContainerAdapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind accepts a missing card view and stores null here, so callers must check this field before
   * touching it.
   */
  @Nullable
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAllCat;

  @NonNull
  public final ConstraintLayout clCat1;

  @NonNull
  public final ConstraintLayout clCat2;

  @NonNull
  public final ConstraintLayout clDashboardSlider;

  @NonNull
  public final LinearLayout containerLock;

  @NonNull
  public final ConstraintLayout containerSliderTvRating;

  /**
   * This is the root itself, not a child, so changing its padding, visibility or constraints
   * affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout fragmentContainerAdapter;

  /**
   * The five Guideline fields let code move the constraint guides at run time; any view
   * constrained to a guide follows it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndSub;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartSub;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivDashboardSlider;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivSeriesName;

  @NonNull
  public final ImageView ivWatchNow;

  @NonNull
  public final LinearLayout llAddToFav;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llMovieInfo;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View shadowBottom;

  @NonNull
  public final LinearLayout sliderContainerGenreDirector;

  @NonNull
  public final LinearLayout sliderContainerRatingDuration;

  @NonNull
  public final ImageView sliderIvRatingStar;

  @NonNull
  public final TextView sliderTvDirector;

  @NonNull
  public final TextView sliderTvDirectorTitle;

  @NonNull
  public final TextView sliderTvDuration;

  @NonNull
  public final TextView sliderTvGenre;

  @NonNull
  public final TextView sliderTvGenreTitle;

  @NonNull
  public final TextView sliderTvRating;

  @NonNull
  public final TextView sliderTvReleaseDate;

  @NonNull
  public final TextView tvAddToFav;

  @NonNull
  public final TextView tvAllCat;

  @NonNull
  public final TextView tvAudioQualityName;

  @NonNull
  public final TextView tvCat1;

  @NonNull
  public final TextView tvCat2;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvSeriesName2;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final TextView tvWatchNow;

  private SeriesTopFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable CardView cardView, @NonNull ConstraintLayout clAllCat,
      @NonNull ConstraintLayout clCat1, @NonNull ConstraintLayout clCat2,
      @NonNull ConstraintLayout clDashboardSlider, @NonNull LinearLayout containerLock,
      @NonNull ConstraintLayout containerSliderTvRating,
      @NonNull ConstraintLayout fragmentContainerAdapter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineEndSub, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartSub, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivAddToFav, @NonNull ImageView ivDashboardSlider,
      @NonNull ImageView ivDropdown, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivSeriesName, @NonNull ImageView ivWatchNow,
      @NonNull LinearLayout llAddToFav, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCategories, @NonNull LinearLayout llMoreInfo,
      @NonNull LinearLayout llMovieInfo, @NonNull View shadowBottom,
      @NonNull LinearLayout sliderContainerGenreDirector,
      @NonNull LinearLayout sliderContainerRatingDuration,
      @NonNull ImageView sliderIvRatingStar, @NonNull TextView sliderTvDirector,
      @NonNull TextView sliderTvDirectorTitle, @NonNull TextView sliderTvDuration,
      @NonNull TextView sliderTvGenre, @NonNull TextView sliderTvGenreTitle,
      @NonNull TextView sliderTvRating, @NonNull TextView sliderTvReleaseDate,
      @NonNull TextView tvAddToFav, @NonNull TextView tvAllCat,
      @NonNull TextView tvAudioQualityName, @NonNull TextView tvCat1, @NonNull TextView tvCat2,
      @NonNull TextView tvLock, @NonNull TextView tvSeriesName, @NonNull TextView tvSeriesName2,
      @NonNull TextView tvVideoQualityName, @NonNull TextView tvWatchNow) {
    this.rootView = rootView;
    // Stored as-is, including null, because no lookup for it is checked.
    this.cardView = cardView;
    this.clAllCat = clAllCat;
    this.clCat1 = clCat1;
    this.clCat2 = clCat2;
    this.clDashboardSlider = clDashboardSlider;
    this.containerLock = containerLock;
    this.containerSliderTvRating = containerSliderTvRating;
    this.fragmentContainerAdapter = fragmentContainerAdapter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndSub = guidelineEndSub;
    this.guidelineStart = guidelineStart;
    this.guidelineStartSub = guidelineStartSub;
    this.guidelineTop = guidelineTop;
    this.ivAddToFav = ivAddToFav;
    this.ivDashboardSlider = ivDashboardSlider;
    this.ivDropdown = ivDropdown;
    this.ivLockIcon = ivLockIcon;
    this.ivSeriesName = ivSeriesName;
    this.ivWatchNow = ivWatchNow;
    this.llAddToFav = llAddToFav;
    this.llBottom = llBottom;
    this.llCategories = llCategories;
    this.llMoreInfo = llMoreInfo;
    this.llMovieInfo = llMovieInfo;
    this.shadowBottom = shadowBottom;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.sliderIvRatingStar = sliderIvRatingStar;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.tvAddToFav = tvAddToFav;
    this.tvAllCat = tvAllCat;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCat1 = tvCat1;
    this.tvCat2 = tvCat2;
    this.tvLock = tvLock;
    this.tvSeriesName = tvSeriesName;
    this.tvSeriesName2 = tvSeriesName2;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as fragmentContainerAdapter; a fragment would hand this back as
    // its view.
    return rootView;
  }

  @NonNull
  public static SeriesTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new root rather
    // than the parent; a non-null parent still supplies matching LayoutParams for it.
    View root = inflater.inflate(R.layout.series_top_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already added, so if a required view is missing, the exception
    // is thrown while the partly usable root stays in the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice below, and must contain every
   * required id among its descendants. On success it returns a new binding; it never returns null.
   */
  @NonNull
  public static SeriesTopFragmentBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id, which the error below reports.
    int id;
    // The success path returns from inside this block, so control only reaches the code after it
    // through a break, and id then holds the lookup that failed.
    missingId: {
      // The card view is optional in this layout.
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);

      // Lookups run in this fixed order and the first null wins. If tv_cat_1 and tv_lock are both
      // absent, the break here and below stops at cl_cat_1 first, so only tv_cat_1's id is
      // reported and tv_lock is never checked.
      id = R.id.cl_all_cat;
      ConstraintLayout clAllCat = ViewBindings.findChildViewById(rootView, id);
      if (clAllCat == null) {
        break missingId;
      }

      id = R.id.cl_cat_1;
      ConstraintLayout clCat1 = ViewBindings.findChildViewById(rootView, id);
      if (clCat1 == null) {
        break missingId;
      }

      id = R.id.cl_cat_2;
      ConstraintLayout clCat2 = ViewBindings.findChildViewById(rootView, id);
      if (clCat2 == null) {
        break missingId;
      }

      id = R.id.cl_dashboard_slider;
      ConstraintLayout clDashboardSlider = ViewBindings.findChildViewById(rootView, id);
      if (clDashboardSlider == null) {
        break missingId;
      }

      id = R.id.container_lock;
      LinearLayout containerLock = ViewBindings.findChildViewById(rootView, id);
      if (containerLock == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only the children of rootView, never rootView itself. A root of another type throws
      // ClassCastException here, but only if the six lookups above it succeeded; otherwise the
      // missing-view error comes first.
      ConstraintLayout fragmentContainerAdapter = (ConstraintLayout) rootView;

      // Guidelines are real child views in a ConstraintLayout, so they are found by id like any
      // other view.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_sub;
      Guideline guidelineEndSub = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndSub == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_sub;
      Guideline guidelineStartSub = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartSub == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_slider;
      ImageView ivDashboardSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardSlider == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_series_name;
      ImageView ivSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesName == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.ll_add_to_fav;
      LinearLayout llAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (llAddToFav == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_categories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_movie_info;
      LinearLayout llMovieInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMovieInfo == null) {
        break missingId;
      }

      // Because the local is declared as View, no cast can fail here whatever the element's class
      // is.
      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      // From here on the lookups are the slider rating, director, genre, duration and release date
      // views; each follows the same null-then-break rule as the others.
      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      // The remaining text views are required too; removing any of these ids from the layout makes
      // every bind call throw at this point or later.
      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_all_cat;
      TextView tvAllCat = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCat == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cat_1;
      TextView tvCat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat1 == null) {
        break missingId;
      }

      id = R.id.tv_cat_2;
      TextView tvCat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat2 == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.tv_series_name_2;
      TextView tvSeriesName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName2 == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The argument order must track
      // the constructor's parameter list exactly, with cardView possibly null and the root passed
      // twice, once cast here and once as fragmentContainerAdapter.
      return new SeriesTopFragmentBinding((ConstraintLayout) rootView, cardView, clAllCat, clCat1,
          clCat2, clDashboardSlider, containerLock, containerSliderTvRating,
          fragmentContainerAdapter, guidelineEnd, guidelineEndSub, guidelineStart, guidelineStartSub,
          guidelineTop, ivAddToFav, ivDashboardSlider, ivDropdown, ivLockIcon, ivSeriesName,
          ivWatchNow, llAddToFav, llBottom, llCategories, llMoreInfo, llMovieInfo, shadowBottom,
          sliderContainerGenreDirector, sliderContainerRatingDuration, sliderIvRatingStar,
          sliderTvDirector, sliderTvDirectorTitle, sliderTvDuration, sliderTvGenre,
          sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate, tvAddToFav, tvAllCat,
          tvAudioQualityName, tvCat1, tvCat2, tvLock, tvSeriesName, tvSeriesName2,
          tvVideoQualityName, tvWatchNow);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, a
    // missing tv_lock yields "com.bravovik.smarterspro:id/tv_lock", which makes the log line
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a required
    // field left empty; the message joins the fixed prefix with the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
