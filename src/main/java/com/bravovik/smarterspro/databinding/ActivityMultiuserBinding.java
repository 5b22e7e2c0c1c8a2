/*
 * View binding for activity_multiuser: inflate builds the layout, and bind looks up each required
 * child by id, casts it and stores it in a public final field. The lookups run in a fixed order
 * inside a labeled block. The first one that comes back null stops the binding with an exception
 * naming that id, so a returned binding holds no null views.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views in the activity_multiuser layout, whose root is clMainContainer.
 */
public final class ActivityMultiuserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMultiuser;

  @NonNull
  public final View vLayerPreventClick;

  @NonNull
  public final View viewDialogShadow;

  private ActivityMultiuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContainer, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMultiuser,
      @NonNull View vLayerPreventClick, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.rvMultiuser = rvMultiuser;
    this.vLayerPreventClick = vLayerPreventClick;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the inflated layout itself; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_multiuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiuserBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so a break leaves id holding the id of the first
    // missing view.
    missingId: {
      // The root itself is clMainContainer.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has this id.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_multiuser;
      RecyclerView rvMultiuser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiuser == null) {
        break missingId;
      }

      id = R.id.v_layer_prevent_click;
      View vLayerPreventClick = ViewBindings.findChildViewById(rootView, id);
      if (vLayerPreventClick == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityMultiuserBinding((ConstraintLayout) rootView, clMainContainer, ivLogo,
          progressBar, rvMultiuser, vLayerPreventClick, viewDialogShadow);
    }
    // If the layout has no rv_multiuser view, id still holds R.id.rv_multiuser and the later
    // lookups are skipped. getResourceName then turns it into a name of the form
    // package:id/rv_multiuser for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
