/*
 * Gives typed, non-null references to the views of the activity_add_into_custom_categories layout.
 * This includes a search field, a save control, a select/unselect row, a list, loading and
 * no-content containers, and several labels. Both inflate overloads feed bind. bind resolves each
 * child by ID under the root in a fixed order and builds the binding only when every view is
 * present. Otherwise it throws with the name of the first missing ID.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Implements ViewBinding. It keeps only final view references, fixed once bind succeeds.
 */
public final class ActivityAddIntoCustomCategoriesBinding implements ViewBinding {
  /**
   * The root passed to bind. Unlike in some bindings, no second public field refers to it, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button, so only LinearLayout and View methods apply without a
   * cast.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectUnselect;

  @NonNull
  public final LinearLayout llSelectUnselect;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvLoadingArchive;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvSelectUnselect;

  @NonNull
  public final TextView tvSelectedItems;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so only bind creates instances, after each view has passed its null check. The
   * argument order must match the call in bind, because several adjacent parameters share a type
   * and a swap would still compile.
   */
  private ActivityAddIntoCustomCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull ConstraintLayout clHeader,
      @NonNull LinearLayout containerLoading, @NonNull LinearLayout containerNoContent,
      @NonNull EditText etSearch, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectUnselect, @NonNull LinearLayout llSelectUnselect,
      @NonNull RecyclerView mainRecyclerView, @NonNull ProgressBar pbLoader,
      @NonNull TextView tvCategoryName, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvLoadingArchive, @NonNull TextView tvPositiveButton,
      @NonNull TextView tvSelectUnselect, @NonNull TextView tvSelectedItems,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clHeader = clHeader;
    this.containerLoading = containerLoading;
    this.containerNoContent = containerNoContent;
    this.etSearch = etSearch;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.ivSelectUnselect = ivSelectUnselect;
    this.llSelectUnselect = llSelectUnselect;
    this.mainRecyclerView = mainRecyclerView;
    this.pbLoader = pbLoader;
    this.tvCategoryName = tvCategoryName;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvLoadingArchive = tvLoadingArchive;
    this.tvPositiveButton = tvPositiveButton;
    this.tvSelectUnselect = tvSelectUnselect;
    this.tvSelectedItems = tvSelectedItems;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the view given to bind, already cast to ConstraintLayout when the binding was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the root's layout_ attributes get no
   * LayoutParams.
   */
  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given only so the root gets matching LayoutParams. Attaching happens through
   * addView, so bind always receives the layout root rather than the parent that an attaching
   * inflate would return.
   */
  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_into_custom_categories, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the exception, and only a complete pass
    // reaches the return.
    missingId: {
      id = R.id.btn_save;
      // Lookups search the root's descendants in this order. If btn_save and et_search were both
      // absent, btn_save would be the one reported.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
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

      id = R.id.iv_select_unselect;
      ImageView ivSelectUnselect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectUnselect == null) {
        break missingId;
      }

      id = R.id.ll_select_unselect;
      LinearLayout llSelectUnselect = ViewBindings.findChildViewById(rootView, id);
      if (llSelectUnselect == null) {
        break missingId;
      }

      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_loading_archive;
      TextView tvLoadingArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingArchive == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      id = R.id.tv_select_unselect;
      TextView tvSelectUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnselect == null) {
        break missingId;
      }

      id = R.id.tv_selected_items;
      TextView tvSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedItems == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only once every child has been found.
      return new ActivityAddIntoCustomCategoriesBinding((ConstraintLayout) rootView, btnSave,
          clHeader, containerLoading, containerNoContent, etSearch, guidelineEnd, guidelineStart,
          guidelineTop, ivBack, ivSelectUnselect, llSelectUnselect, mainRecyclerView, pbLoader,
          tvCategoryName, tvEmptyTitle, tvLoadingArchive, tvPositiveButton, tvSelectUnselect,
          tvSelectedItems, viewDialogShadow);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form, so a missing
    // pb_loader yields a message ending in id/pb_loader.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind and every field non-null as annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
