/*
 * Binds the activity_master_search layout to typed fields: inflate builds the view tree, bind
 * resolves each required child by id, and the private constructor stores the results. The children
 * include an EditText, a SpeechOrbViewCustom, a ShimmerFrameLayout from the shimmer library,
 * several TextViews and five RecyclerViews. Lookups stop at the first missing child and throw, so
 * a returned binding has every field non-null. The root serves twice, both as the result of
 * getRoot and as the rootLayout field.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravovik.smarterspro.R;
import com.bravovik.smarterspro.utils.SpeechOrbViewCustom;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction; the only way to obtain one is bind, called directly or through
 * inflate.
 */
public final class ActivityMasterSearchBinding {

  /**
   * Same object as rootLayout. bind casts the root to ConstraintLayout for both, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once. Each refers to a view found under the root by its
   * id, except rootLayout.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final ConstraintLayout containerPrograms;

  @NonNull
  public final LinearLayout containerProgramsDescription;

  @NonNull
  public final LinearLayout containerTabs;

  @NonNull
  public final EditText etSearch;

  /**
   * Guidelines are layout-only ConstraintLayout helpers, yet bind still treats their absence as an
   * error.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the root itself rather than a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar pbRecentWatch;

  /**
   * Five RecyclerView fields are bound here; this class sets no layout managers or adapters on
   * them.
   */
  @NonNull
  public final RecyclerView rvProgramChannel;

  @NonNull
  public final RecyclerView rvPrograms;

  @NonNull
  public final RecyclerView rvSearchedRecordsLive;

  @NonNull
  public final RecyclerView rvSearchedRecordsMovies;

  @NonNull
  public final RecyclerView rvSearchedRecordsSeries;

  /**
   * SpeechOrbViewCustom is a project view class. bind only checks that a view with id search_orb
   * exists and has that type.
   */
  @NonNull
  public final SpeechOrbViewCustom searchOrb;

  /**
   * Bound like any other child; this class starts or stops nothing on it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The four tabb TextViews are bound independently; this class adds no listeners or selection
   * state.
   */
  @NonNull
  public final TextView tabbLive;

  @NonNull
  public final TextView tabbMovies;

  @NonNull
  public final TextView tabbPrograms;

  @NonNull
  public final TextView tabbSeries;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvProgramNameRightSide;

  @NonNull
  public final TextView tvProgramStartDateRight;

  @NonNull
  public final TextView tvProgramStopDateRight;

  @NonNull
  public final TextView tvSettings;

  /**
   * Looked up last, so it is reported only when every other required view exists.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Pure assignment, relying on bind to have rejected nulls. It takes rootLayout as a separate
   * argument even though bind passes the root for it as well.
   */
  private ActivityMasterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull LinearLayout containerNoContent,
      @NonNull ConstraintLayout containerPrograms,
      @NonNull LinearLayout containerProgramsDescription, @NonNull LinearLayout containerTabs,
      @NonNull EditText etSearch, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootLayout, @NonNull SeekBar pbRecentWatch,
      @NonNull RecyclerView rvProgramChannel, @NonNull RecyclerView rvPrograms,
      @NonNull RecyclerView rvSearchedRecordsLive, @NonNull RecyclerView rvSearchedRecordsMovies,
      @NonNull RecyclerView rvSearchedRecordsSeries, @NonNull SpeechOrbViewCustom searchOrb,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tabbLive,
      @NonNull TextView tabbMovies, @NonNull TextView tabbPrograms, @NonNull TextView tabbSeries,
      @NonNull TextView tvDescription, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvProgramNameRightSide, @NonNull TextView tvProgramStartDateRight,
      @NonNull TextView tvProgramStopDateRight, @NonNull TextView tvSettings,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.containerNoContent = containerNoContent;
    this.containerPrograms = containerPrograms;
    this.containerProgramsDescription = containerProgramsDescription;
    this.containerTabs = containerTabs;
    this.etSearch = etSearch;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.pbRecentWatch = pbRecentWatch;
    this.rvProgramChannel = rvProgramChannel;
    this.rvPrograms = rvPrograms;
    this.rvSearchedRecordsLive = rvSearchedRecordsLive;
    this.rvSearchedRecordsMovies = rvSearchedRecordsMovies;
    this.rvSearchedRecordsSeries = rvSearchedRecordsSeries;
    this.searchOrb = searchOrb;
    this.shimmerLayout = shimmerLayout;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbPrograms = tabbPrograms;
    this.tabbSeries = tabbSeries;
    this.tvDescription = tvDescription;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvProgramNameRightSide = tvProgramNameRightSide;
    this.tvProgramStartDateRight = tvProgramStartDateRight;
    this.tvProgramStopDateRight = tvProgramStopDateRight;
    this.tvSettings = tvSettings;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned rather than parent; parent still
    // supplies layout params when present.
    View root = inflater.inflate(R.layout.activity_master_search, parent, false);
    // Calling with attachToParent true and a null parent would fail on addView, so true must only
    // be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMasterSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Leaving this block by break means some lookup returned null; control cannot fall off the
    // end, because the block ends in a return.
    missingId: {
      // findChildViewById is generic, so each result is cast to the declared type on assignment. A
      // view of the wrong type throws ClassCastException rather than breaking out.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_programs;
      ConstraintLayout containerPrograms = ViewBindings.findChildViewById(rootView, id);
      if (containerPrograms == null) {
        break missingId;
      }

      id = R.id.container_programs_description;
      LinearLayout containerProgramsDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerProgramsDescription == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Not a lookup, and it leaves id unchanged: the root is cast directly. If the root is not a
      // ConstraintLayout, this throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pb_recent_watch;
      SeekBar pbRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbRecentWatch == null) {
        break missingId;
      }

      id = R.id.rv_program_channel;
      RecyclerView rvProgramChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramChannel == null) {
        break missingId;
      }

      id = R.id.rv_programs;
      RecyclerView rvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvPrograms == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_live;
      RecyclerView rvSearchedRecordsLive = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsLive == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_movies;
      RecyclerView rvSearchedRecordsMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsMovies == null) {
        break missingId;
      }

      id = R.id.rv_searched_records_series;
      RecyclerView rvSearchedRecordsSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecordsSeries == null) {
        break missingId;
      }

      id = R.id.search_orb;
      SpeechOrbViewCustom searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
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

      id = R.id.tabb_programs;
      TextView tabbPrograms = ViewBindings.findChildViewById(rootView, id);
      if (tabbPrograms == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_name_right_side;
      TextView tvProgramNameRightSide = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramNameRightSide == null) {
        break missingId;
      }

      id = R.id.tv_program_start_date_right;
      TextView tvProgramStartDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStartDateRight == null) {
        break missingId;
      }

      id = R.id.tv_program_stop_date_right;
      TextView tvProgramStopDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramStopDateRight == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Passes the root twice, once cast for rootView and once as rootLayout, so both fields hold
      // the same object.
      return new ActivityMasterSearchBinding((ConstraintLayout) rootView, clHeader,
          containerNoContent, containerPrograms, containerProgramsDescription, containerTabs,
          etSearch, guidelineEnd, guidelineStart, guidelineTop, ivBack, rootLayout, pbRecentWatch,
          rvProgramChannel, rvPrograms, rvSearchedRecordsLive, rvSearchedRecordsMovies,
          rvSearchedRecordsSeries, searchOrb, shimmerLayout, tabbLive, tabbMovies, tabbPrograms,
          tabbSeries, tvDescription, tvEmptyTitle, tvProgramNameRightSide, tvProgramStartDateRight,
          tvProgramStopDateRight, tvSettings, viewDialogShadow);
    }
    // id still holds the last attempted lookup, which is the one that failed. For example, a
    // missing tv_settings is reported by its name even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id yields no binding at all; the caller gets this exception
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
