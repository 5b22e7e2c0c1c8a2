/*
 * View binding for activity_import_m3u that holds only the layout's ConstraintLayout root, made
 * either by inflating the layout or by wrapping an existing view.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovik.smarterspro.R;

/**
 * The root of the activity_import_m3u layout (the import screen looks up no child views).
 */
public final class ActivityImportM3uBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityImportM3uBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; it is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_import_m3u, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportM3uBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityImportM3uBinding((ConstraintLayout) rootView);
  }
}
