/*
 * Inflates or wraps the activity_settings view tree and holds twelve of its views in final fields,
 * next to the root FrameLayout. Both inflate methods build the tree without attaching it to a
 * parent, attach it only when asked, then pass the root to bind. bind looks the ids up one by one
 * in a fixed order. The first id not found ends the search, and its resource name goes into the
 * thrown exception.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.smarterspro.R;

/**
 * Typed handle on the views of the activity_settings layout that SettingsActivity and its pieces
 * use. Only bind creates it, and only once every one of them is found.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout only after every lookup succeeds, so a root of
   * another type fails there with ClassCastException rather than earlier.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clTurnOff;

  @NonNull
  public final Switch switchTurnOff;

  @NonNull
  public final TextView clSetupChangeYourPin;

  @NonNull
  public final TextView tvPlayerSettingsTitle;

  @NonNull
  public final LinearLayout llPlayerSettings;

  @NonNull
  public final TextView clCustomize;

  @NonNull
  public final TextView clAddCustomCategories;

  @NonNull
  public final LinearLayout clEpg;

  @NonNull
  public final TextView tvEpgStatus;

  @NonNull
  public final TextView tvEpgChannelCount;

  @NonNull
  public final TextView clWatchingHistory;

  /**
   * Kept as a plain View, so bind only checks that the id exists and never casts it to a narrower
   * type.
   */
  @NonNull
  public final View viewDialogShadow;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clTurnOff,
      @NonNull Switch switchTurnOff, @NonNull TextView clSetupChangeYourPin,
      @NonNull TextView tvPlayerSettingsTitle, @NonNull LinearLayout llPlayerSettings,
      @NonNull TextView clCustomize, @NonNull TextView clAddCustomCategories,
      @NonNull LinearLayout clEpg, @NonNull TextView tvEpgStatus,
      @NonNull TextView tvEpgChannelCount, @NonNull TextView clWatchingHistory,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clTurnOff = clTurnOff;
    this.switchTurnOff = switchTurnOff;
    this.clSetupChangeYourPin = clSetupChangeYourPin;
    this.tvPlayerSettingsTitle = tvPlayerSettingsTitle;
    this.llPlayerSettings = llPlayerSettings;
    this.clCustomize = clCustomize;
    this.clAddCustomCategories = clAddCustomCategories;
    this.clEpg = clEpg;
    this.tvEpgStatus = tvEpgStatus;
    this.tvEpgChannelCount = tvEpgChannelCount;
    this.clWatchingHistory = clWatchingHistory;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent layout params during inflation and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // bind needs that root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_turn_off;
      // The search covers the whole subtree under rootView. If the id belongs to a view of another
      // class, the cast throws ClassCastException instead of yielding null.
      LinearLayout clTurnOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTurnOff == null) {
        break missingId;
      }

      id = R.id.switch_turn_off;
      Switch switchTurnOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchTurnOff == null) {
        break missingId;
      }

      id = R.id.cl_setup_change_your_pin;
      TextView clSetupChangeYourPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clSetupChangeYourPin == null) {
        break missingId;
      }

      id = R.id.tv_player_settings_title;
      TextView tvPlayerSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerSettingsTitle == null) {
        break missingId;
      }

      id = R.id.ll_player_settings;
      LinearLayout llPlayerSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayerSettings == null) {
        break missingId;
      }

      id = R.id.cl_customize;
      TextView clCustomize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clCustomize == null) {
        break missingId;
      }

      id = R.id.cl_add_custom_categories;
      TextView clAddCustomCategories = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clAddCustomCategories == null) {
        break missingId;
      }

      id = R.id.cl_epg;
      LinearLayout clEpg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEpg == null) {
        break missingId;
      }

      id = R.id.tv_epg_status;
      TextView tvEpgStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpgStatus == null) {
        break missingId;
      }

      id = R.id.tv_epg_channel_count;
      TextView tvEpgChannelCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpgChannelCount == null) {
        break missingId;
      }

      id = R.id.cl_watching_history;
      TextView clWatchingHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clWatchingHistory == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. Because the checks run in a fixed
      // order, that order decides which id is reported when several are missing.
      return new ActivitySettingsBinding((FrameLayout) rootView, clTurnOff, switchTurnOff,
      clSetupChangeYourPin, tvPlayerSettingsTitle, llPlayerSettings, clCustomize,
      clAddCustomCategories, clEpg, tvEpgStatus, tvEpgChannelCount, clWatchingHistory,
      viewDialogShadow);
    }
    // id still holds the failed lookup's id, so getResourceName gives the package:type/entry form,
    // e.g. com.bravovik.smarterspro:id/cl_epg. Throwing here instead of returning null keeps every
    // field of a built binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
