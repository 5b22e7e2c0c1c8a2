/*
 * Connects the views of the activity_drag_and_drop layout to typed final fields, so callers reach
 * them without doing their own id lookups. A caller either calls inflate, which builds the view
 * tree from that layout and passes its root to bind, or calls bind directly on a tree it already
 * has. bind looks up every required id beneath the root in a fixed order and casts each result to
 * its field's type. Only when all lookups succeed does it call the private constructor, which just
 * stores the references. A missing view stops the lookups at once and becomes a
 * NullPointerException naming that id, so a returned binding never holds a null field.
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

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view and no other state. Because the constructor is
 * private, the only way to get an instance is through bind, directly or through inflate.
 */
public final class ActivityDragAndDropBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. getRoot returns it, and rootLayout
   * refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id btn_reset_categories_order. bind casts it to LinearLayout, so the layout must
   * declare it as that class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final LinearLayout btnResetCategoriesOrder;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLiveCategories;

  @NonNull
  public final ConstraintLayout clMoviesCategories;

  @NonNull
  public final ConstraintLayout clSeriesCategories;

  @NonNull
  public final LinearLayout containerBtn;

  /**
   * One of three LinearLayouts found by the container_no_content ids. Each must be present even if
   * the screen never shows it, because bind fails on any absent id.
   */
  @NonNull
  public final LinearLayout containerNoContentLive;

  @NonNull
  public final LinearLayout containerNoContentMovies;

  @NonNull
  public final LinearLayout containerNoContentSeries;

  @NonNull
  public final LinearLayout containerTabs;

  /**
   * The Guidelines are matched by id and cast like any other view, so the layout must give all
   * three of them these ids.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowHideLiveCategories;

  @NonNull
  public final ImageView ivShowHideMoviesCategories;

  @NonNull
  public final ImageView ivShowHideSeriesCategories;

  /**
   * Not a separate child: bind casts the root itself to fill this field, so it is the same object
   * as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The live, movies and series show/hide LinearLayouts, and their Sub counterparts, are each
   * found by their own id. No parent-child relation between them is checked here.
   */
  @NonNull
  public final LinearLayout llShowHideLive;

  @NonNull
  public final LinearLayout llShowHideLiveSub;

  @NonNull
  public final LinearLayout llShowHideMovies;

  @NonNull
  public final LinearLayout llShowHideMoviesSub;

  @NonNull
  public final LinearLayout llShowHideSeries;

  @NonNull
  public final LinearLayout llShowHideSeriesSub;

  /**
   * The three RecyclerViews only have to exist and be of this type for bind to succeed. This class
   * sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvLiveCategories;

  @NonNull
  public final RecyclerView rvMoviesCategories;

  @NonNull
  public final RecyclerView rvSeriesCategories;

  /**
   * The three tabb fields are cast to TextView, so the views with ids tabb_live, tabb_movies and
   * tabb_series must be TextViews or subclasses.
   */
  @NonNull
  public final TextView tabbLive;

  @NonNull
  public final TextView tabbMovies;

  @NonNull
  public final TextView tabbSeries;

  @NonNull
  public final TextView tvLiveCategoriesHidden;

  @NonNull
  public final TextView tvMoviesCategoriesHidden;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvResetCategoriesOrder;

  @NonNull
  public final TextView tvSeriesCategoriesHidden;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvShowHideLive;

  @NonNull
  public final TextView tvShowHideMovies;

  @NonNull
  public final TextView tvShowHideSeries;

  /**
   * Typed as plain View, so bind accepts any view class for the id viewDialogShadow.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Only assigns; it checks nothing itself, so the non-null guarantee of every field rests on
   * bind, its only caller. Many neighbouring parameters share a type, so the argument order in
   * bind's return statement must follow this parameter order exactly: a swap would still compile
   * and would silently bind the wrong view to a field.
   */
  private ActivityDragAndDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnResetCategoriesOrder, @NonNull LinearLayout btnSave,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clLiveCategories,
      @NonNull ConstraintLayout clMoviesCategories, @NonNull ConstraintLayout clSeriesCategories,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerNoContentLive,
      @NonNull LinearLayout containerNoContentMovies,
      @NonNull LinearLayout containerNoContentSeries, @NonNull LinearLayout containerTabs,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivShowHideLiveCategories, @NonNull ImageView ivShowHideMoviesCategories,
      @NonNull ImageView ivShowHideSeriesCategories, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout llShowHideLive, @NonNull LinearLayout llShowHideLiveSub,
      @NonNull LinearLayout llShowHideMovies, @NonNull LinearLayout llShowHideMoviesSub,
      @NonNull LinearLayout llShowHideSeries, @NonNull LinearLayout llShowHideSeriesSub,
      @NonNull RecyclerView rvLiveCategories, @NonNull RecyclerView rvMoviesCategories,
      @NonNull RecyclerView rvSeriesCategories, @NonNull TextView tabbLive,
      @NonNull TextView tabbMovies, @NonNull TextView tabbSeries,
      @NonNull TextView tvLiveCategoriesHidden, @NonNull TextView tvMoviesCategoriesHidden,
      @NonNull TextView tvPositiveButton, @NonNull TextView tvResetCategoriesOrder,
      @NonNull TextView tvSeriesCategoriesHidden, @NonNull TextView tvSettings,
      @NonNull TextView tvShowHideLive, @NonNull TextView tvShowHideMovies,
      @NonNull TextView tvShowHideSeries, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnResetCategoriesOrder = btnResetCategoriesOrder;
    this.btnSave = btnSave;
    this.clHeader = clHeader;
    this.clLiveCategories = clLiveCategories;
    this.clMoviesCategories = clMoviesCategories;
    this.clSeriesCategories = clSeriesCategories;
    this.containerBtn = containerBtn;
    this.containerNoContentLive = containerNoContentLive;
    this.containerNoContentMovies = containerNoContentMovies;
    this.containerNoContentSeries = containerNoContentSeries;
    this.containerTabs = containerTabs;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.ivShowHideLiveCategories = ivShowHideLiveCategories;
    this.ivShowHideMoviesCategories = ivShowHideMoviesCategories;
    this.ivShowHideSeriesCategories = ivShowHideSeriesCategories;
    this.rootLayout = rootLayout;
    this.llShowHideLive = llShowHideLive;
    this.llShowHideLiveSub = llShowHideLiveSub;
    this.llShowHideMovies = llShowHideMovies;
    this.llShowHideMoviesSub = llShowHideMoviesSub;
    this.llShowHideSeries = llShowHideSeries;
    this.llShowHideSeriesSub = llShowHideSeriesSub;
    this.rvLiveCategories = rvLiveCategories;
    this.rvMoviesCategories = rvMoviesCategories;
    this.rvSeriesCategories = rvSeriesCategories;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbSeries = tabbSeries;
    this.tvLiveCategoriesHidden = tvLiveCategoriesHidden;
    this.tvMoviesCategoriesHidden = tvMoviesCategoriesHidden;
    this.tvPositiveButton = tvPositiveButton;
    this.tvResetCategoriesOrder = tvResetCategoriesOrder;
    this.tvSeriesCategoriesHidden = tvSeriesCategoriesHidden;
    this.tvSettings = tvSettings;
    this.tvShowHideLive = tvShowHideLive;
    this.tvShowHideMovies = tvShowHideMovies;
    this.tvShowHideSeries = tvShowHideSeries;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout type. It returns the same
   * object that bind was given, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached;
   * attaching it is left to the caller.
   */
  @NonNull
  public static ActivityDragAndDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to produce layout params for the root. Attaching is done separately through
   * addView, and only when attachToParent is true. parent must be non-null whenever attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityDragAndDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is what bind must receive for its cast and its lookups.
    View root = inflater.inflate(R.layout.activity_drag_and_drop, parent, false);
    if (attachToParent) {
      // addView attaches the root with the layout params that inflate produced from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written and reports only the first one missing. For example, if
   * btn_reset_categories_order is found but btn_save is not, id still holds R.id.btn_save at the
   * break, the later ids are never searched, and the exception names btn_save. rootView must be a
   * ConstraintLayout, and each found view must match its field's type, or a ClassCastException is
   * thrown instead.
   */
  @NonNull
  public static ActivityDragAndDropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block's only normal exit is the return at its end, so any code running after the block
    // means some required view was not found.
    missingId: {
      // findChildViewById searches only below rootView, so a view carrying this id must be a
      // descendant of the root and not the root itself.
      id = R.id.btn_reset_categories_order;
      LinearLayout btnResetCategoriesOrder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnResetCategoriesOrder == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_live_categories;
      ConstraintLayout clLiveCategories = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLiveCategories == null) {
        break missingId;
      }

      id = R.id.cl_movies_categories;
      ConstraintLayout clMoviesCategories = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMoviesCategories == null) {
        break missingId;
      }

      id = R.id.cl_series_categories;
      ConstraintLayout clSeriesCategories = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSeriesCategories == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_no_content_live;
      LinearLayout containerNoContentLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentLive == null) {
        break missingId;
      }

      id = R.id.container_no_content_movies;
      LinearLayout containerNoContentMovies = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentMovies == null) {
        break missingId;
      }

      id = R.id.container_no_content_series;
      LinearLayout containerNoContentSeries = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoContentSeries == null) {
        break missingId;
      }

      id = R.id.container_tabs;
      LinearLayout containerTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTabs == null) {
        break missingId;
      }

      // Guidelines are not treated specially: each is a required child found by id and cast to
      // Guideline.
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_live_categories;
      ImageView ivShowHideLiveCategories = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideLiveCategories == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_movies_categories;
      ImageView ivShowHideMoviesCategories = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideMoviesCategories == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_series_categories;
      ImageView ivShowHideSeriesCategories = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideSeriesCategories == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, so rootLayout and rootView share one
      // object. A root of another type throws ClassCastException here, after every lookup above
      // has already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ll_show_hide_live;
      LinearLayout llShowHideLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideLive == null) {
        break missingId;
      }

      id = R.id.ll_show_hide_live_sub;
      LinearLayout llShowHideLiveSub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideLiveSub == null) {
        break missingId;
      }

      id = R.id.ll_show_hide_movies;
      LinearLayout llShowHideMovies = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideMovies == null) {
        break missingId;
      }

      id = R.id.ll_show_hide_movies_sub;
      LinearLayout llShowHideMoviesSub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideMoviesSub == null) {
        break missingId;
      }

      id = R.id.ll_show_hide_series;
      LinearLayout llShowHideSeries = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideSeries == null) {
        break missingId;
      }

      id = R.id.ll_show_hide_series_sub;
      LinearLayout llShowHideSeriesSub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShowHideSeriesSub == null) {
        break missingId;
      }

      id = R.id.rv_live_categories;
      RecyclerView rvLiveCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLiveCategories == null) {
        break missingId;
      }

      id = R.id.rv_movies_categories;
      RecyclerView rvMoviesCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoviesCategories == null) {
        break missingId;
      }

      id = R.id.rv_series_categories;
      RecyclerView rvSeriesCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSeriesCategories == null) {
        break missingId;
      }

      id = R.id.tabb_live;
      TextView tabbLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbLive == null) {
        break missingId;
      }

      id = R.id.tabb_movies;
      TextView tabbMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbMovies == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.tv_live_categories_hidden;
      TextView tvLiveCategoriesHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCategoriesHidden == null) {
        break missingId;
      }

      id = R.id.tv_movies_categories_hidden;
      TextView tvMoviesCategoriesHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesCategoriesHidden == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      id = R.id.tv_reset_categories_order;
      TextView tvResetCategoriesOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResetCategoriesOrder == null) {
        break missingId;
      }

      id = R.id.tv_series_categories_hidden;
      TextView tvSeriesCategoriesHidden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesCategoriesHidden == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_live;
      TextView tvShowHideLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideLive == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_movies;
      TextView tvShowHideMovies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideMovies == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_series;
      TextView tvShowHideSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideSeries == null) {
        break missingId;
      }

      // No cast is applied, so whatever view class carries this id is accepted.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityDragAndDropBinding((ConstraintLayout) rootView, btnResetCategoriesOrder,
          btnSave, clHeader, clLiveCategories, clMoviesCategories, clSeriesCategories, containerBtn,
          containerNoContentLive, containerNoContentMovies, containerNoContentSeries, containerTabs,
          guidelineEnd, guidelineStart, guidelineTop, ivBack, ivShowHideLiveCategories,
          ivShowHideMoviesCategories, ivShowHideSeriesCategories, rootLayout, llShowHideLive,
          llShowHideLiveSub, llShowHideMovies, llShowHideMoviesSub, llShowHideSeries,
          llShowHideSeriesSub, rvLiveCategories, rvMoviesCategories, rvSeriesCategories, tabbLive,
          tabbMovies, tabbSeries, tvLiveCategoriesHidden, tvMoviesCategoriesHidden, tvPositiveButton,
          tvResetCategoriesOrder, tvSeriesCategoriesHidden, tvSettings, tvShowHideLive,
          tvShowHideMovies, tvShowHideSeries, viewDialogShadow);
    }
    // getResourceName turns the int id back into its full resource name, so the message ends with
    // the entry, for example id/btn_save, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves before the constructor runs, so no partly filled binding object is ever
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
