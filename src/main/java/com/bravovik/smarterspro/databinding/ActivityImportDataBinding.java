/*
 * Connects the views of the activity_import_data layout to typed final fields. inflate builds the
 * tree and passes its root to bind. bind looks up each id below that root in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so the private constructor
 * only ever receives non-null views.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class ActivityImportDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircularSeekBar from the me.tankery library; bind casts to it, so the view with id
   * circularSeekBar must be that class or a subclass.
   */
  @NonNull
  public final CircularSeekBar circularSeekBar;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivLogo;

  /**
   * bind casts the view with id iv_movies_series_icon to TextView, so the layout must declare it
   * as a TextView or a subclass.
   */
  @NonNull
  public final TextView ivMoviesSeriesIcon;

  @NonNull
  public final TextView tvDownloadingContent;

  @NonNull
  public final TextView tvMoviesSeries;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Only stores the references; its parameter order must match the argument order in bind's return
   * statement.
   */
  private ActivityImportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularSeekBar circularSeekBar, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView ivLogo,
      @NonNull TextView ivMoviesSeriesIcon, @NonNull TextView tvDownloadingContent,
      @NonNull TextView tvMoviesSeries, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.circularSeekBar = circularSeekBar;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivLogo = ivLogo;
    this.ivMoviesSeriesIcon = ivMoviesSeriesIcon;
    this.tvDownloadingContent = tvDownloadingContent;
    this.tvMoviesSeries = tvMoviesSeries;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so bind always gets the layout root. parent must be non-null
   * when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view exists except tv_movies_series, the lookups succeed through
   * tv_downloading_content, and the break leaves id at R.id.tv_movies_series. viewDialogShadow is
   * never searched, and the message names tv_movies_series.
   */
  @NonNull
  public static ActivityImportDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Searches only rootView's descendants, as does every lookup below. The root itself is cast
      // to ConstraintLayout only at the constructor call.
      id = R.id.circularSeekBar;
      CircularSeekBar circularSeekBar = (CircularSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (circularSeekBar == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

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

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_movies_series_icon;
      TextView ivMoviesSeriesIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoviesSeriesIcon == null) {
        break missingId;
      }

      id = R.id.tv_downloading_content;
      TextView tvDownloadingContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingContent == null) {
        break missingId;
      }

      id = R.id.tv_movies_series;
      TextView tvMoviesSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesSeries == null) {
        break missingId;
      }

      // No cast is applied, so any view class with this id is accepted.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new ActivityImportDataBinding((ConstraintLayout) rootView, circularSeekBar,
          guidelineCenter, guidelineEnd, guidelineStart, ivLogo, ivMoviesSeriesIcon,
          tvDownloadingContent, tvMoviesSeries, viewDialogShadow);
    }
    // Converts the int id to its full resource name so the message shows the entry, such as
    // id/tv_movies_series, and the exception leaves before any binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
