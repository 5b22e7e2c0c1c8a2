/*
 * Wraps the views of the movies_top_fragment layout so callers get typed references instead of
 * repeated lookups. Either inflate method builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each child by ID, casts it to the expected widget class and
 * hands all of them to the private constructor; bind can also be called on a tree inflated
 * elsewhere. Every view field except cardView must be present, and the first absent one ends bind
 * with an exception naming its resource. All references are final, so an instance stays tied to
 * the one tree it was bound to.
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

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; each public field is a view
 * inside the tree returned by getRoot.
 */
public final class MoviesTopFragmentBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check before use; it
   * is the only nullable view field.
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
   * Not a child lookup: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fragmentContainerAdapter;

  /**
   * The five guidelines are looked up like any other required view, so a layout that lacks any of
   * them fails bind even though guidelines draw nothing.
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
  public final ImageView ivMovieName;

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
   * Typed as a plain View, so bind performs no cast for it and a view of any widget class with
   * this ID is accepted.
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
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvMovieName2;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final TextView tvWatchNow;

  /**
   * Only stores the references; all presence checks happen in bind before this is called, which is
   * what makes the NonNull parameters hold.
   */
  private MoviesTopFragmentBinding(@NonNull ConstraintLayout rootView, @Nullable CardView cardView,
      @NonNull ConstraintLayout clAllCat, @NonNull ConstraintLayout clCat1,
      @NonNull ConstraintLayout clCat2, @NonNull ConstraintLayout clDashboardSlider,
      @NonNull LinearLayout containerLock, @NonNull ConstraintLayout containerSliderTvRating,
      @NonNull ConstraintLayout fragmentContainerAdapter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineEndSub, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartSub, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivAddToFav, @NonNull ImageView ivDashboardSlider,
      @NonNull ImageView ivDropdown, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivMovieName, @NonNull ImageView ivWatchNow, @NonNull LinearLayout llAddToFav,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCategories,
      @NonNull LinearLayout llMoreInfo, @NonNull LinearLayout llMovieInfo, @NonNull View shadowBottom,
      @NonNull LinearLayout sliderContainerGenreDirector,
      @NonNull LinearLayout sliderContainerRatingDuration, @NonNull ImageView sliderIvRatingStar,
      @NonNull TextView sliderTvDirector, @NonNull TextView sliderTvDirectorTitle,
      @NonNull TextView sliderTvDuration, @NonNull TextView sliderTvGenre,
      @NonNull TextView sliderTvGenreTitle, @NonNull TextView sliderTvRating,
      @NonNull TextView sliderTvReleaseDate, @NonNull TextView tvAddToFav,
      @NonNull TextView tvAllCat, @NonNull TextView tvAudioQualityName, @NonNull TextView tvCat1,
      @NonNull TextView tvCat2, @NonNull TextView tvLock, @NonNull TextView tvMovieName,
      @NonNull TextView tvMovieName2, @NonNull TextView tvVideoQualityName,
      @NonNull TextView tvWatchNow) {
    // Argument order in bind's constructor call must match this parameter list exactly; since many
    // parameters share a type, a swapped pair would still compile and silently bind the wrong
    // views.
    this.rootView = rootView;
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
    this.ivMovieName = ivMovieName;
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
    this.tvMovieName = tvMovieName;
    this.tvMovieName2 = tvMovieName2;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
  }

  /**
   * Returns the view that was passed to bind, which is also the object held in
   * fragmentContainerAdapter.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * applied and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static MoviesTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MoviesTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while returning the layout's own root rather than parent. This way bind always
    // receives the layout root, and attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.movies_top_fragment, parent, false);
    // The root is added as the last child of parent before bind runs, so if a required view is
    // missing the exception is thrown with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviesTopFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because each step assigns it before searching, it
    // still names the failing view when control breaks out of the block.
    int id;
    // Labeled block used as a single failure exit: every null check breaks out of it, skipping the
    // return and falling through to the exception after the block.
    missingId: {
      // The card view is optional in this layout, so it is not checked.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);

      // The cardView lookup above does not assign id, so this is the first ID the exception can
      // report.
      id = R.id.cl_all_cat;
      ConstraintLayout clAllCat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAllCat == null) {
        break missingId;
      }

      id = R.id.cl_cat_1;
      ConstraintLayout clCat1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCat1 == null) {
        break missingId;
      }

      // Lookups run in the listed order, so when several views are missing only the first in this
      // sequence is named. For example, if both cl_cat_2 and tv_lock are absent, the message names
      // cl_cat_2.
      id = R.id.cl_cat_2;
      ConstraintLayout clCat2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCat2 == null) {
        break missingId;
      }

      id = R.id.cl_dashboard_slider;
      ConstraintLayout clDashboardSlider = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDashboardSlider == null) {
        break missingId;
      }

      id = R.id.container_lock;
      // A view with the right ID but a different class fails on this cast with ClassCastException
      // rather than with the missing-view exception; the same holds for every cast in bind.
      LinearLayout containerLock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLock == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so no null check is needed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentContainerAdapter = (ConstraintLayout) rootView;

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_sub;
      Guideline guidelineEndSub = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndSub == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_sub;
      Guideline guidelineStartSub = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartSub == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_slider;
      ImageView ivDashboardSlider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardSlider == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_movie_name;
      ImageView ivMovieName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMovieName == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.ll_add_to_fav;
      LinearLayout llAddToFav = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddToFav == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_categories;
      LinearLayout llCategories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_movie_info;
      LinearLayout llMovieInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMovieInfo == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      // No cast here, matching the plain View type of the field.
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_all_cat;
      TextView tvAllCat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllCat == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cat_1;
      TextView tvCat1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCat1 == null) {
        break missingId;
      }

      id = R.id.tv_cat_2;
      TextView tvCat2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCat2 == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_name_2;
      // The resource ID tv_movie_name_2 maps to the field tvMovieName2.
      TextView tvMovieName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName2 == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of rootView repeats the one
      // done for fragmentContainerAdapter, so both that field and getRoot hold the same object.
      return new MoviesTopFragmentBinding((ConstraintLayout) rootView, cardView, clAllCat, clCat1,
          clCat2, clDashboardSlider, containerLock, containerSliderTvRating,
          fragmentContainerAdapter, guidelineEnd, guidelineEndSub, guidelineStart, guidelineStartSub,
          guidelineTop, ivAddToFav, ivDashboardSlider, ivDropdown, ivLockIcon, ivMovieName,
          ivWatchNow, llAddToFav, llBottom, llCategories, llMoreInfo, llMovieInfo, shadowBottom,
          sliderContainerGenreDirector, sliderContainerRatingDuration, sliderIvRatingStar,
          sliderTvDirector, sliderTvDirectorTitle, sliderTvDuration, sliderTvGenre,
          sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate, tvAddToFav, tvAllCat,
          tvAudioQualityName, tvCat1, tvCat2, tvLock, tvMovieName, tvMovieName2,
          tvVideoQualityName, tvWatchNow);
    }
    // Turns the numeric ID into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type, so callers that catch it can read the missing
    // view's resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
