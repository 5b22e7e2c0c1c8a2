/*
 * Binds the views of the activity_login_m3u_activity layout to typed fields, so callers reach each
 * child without repeated lookups. Either inflate overload inflates the layout and passes the new
 * root to bind. bind looks up every required child by id in a fixed order and hands them all to
 * the private constructor. The resulting object holds the root plus one final reference per child
 * and never changes afterward. If any child is absent, bind throws instead of returning a partly
 * filled binding, so every field of a returned instance is non-null.
 */
package com.bravovik.smarterspro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bravovik.smarterspro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; inflate also reaches it
 * through bind.
 */
public final class ActivityLoginM3uActivityBinding {

  /**
   * The inflated layout's root, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and refers to a descendant of the
   * root, found by its layout id.
   */
  @NonNull
  public final LinearLayout btnAddPlaylist;

  @NonNull
  public final LinearLayout btnBrowseM3uFile;

  @NonNull
  public final LinearLayout btnListPlaylist;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerM3uFile;

  @NonNull
  public final LinearLayout containerM3uUrl;

  @NonNull
  public final EditText etM3uFilePath;

  @NonNull
  public final EditText etM3uUrl;

  @NonNull
  public final EditText etPlaylistName;

  /**
   * The four Guideline fields are ConstraintLayout positioning helpers from the layout, yet bind
   * requires them just like the visible views.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RadioButton rbM3uFile;

  @NonNull
  public final RadioButton rbM3uUrl;

  @NonNull
  public final TextView tvAddPlaylist;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvFileUrlBrowse;

  @NonNull
  public final TextView tvListPlaylist;

  @NonNull
  public final TextView tvM3uFile;

  @NonNull
  public final TextView tvM3uUrl;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvPlaylistType;

  /**
   * Looked up last, so it is reported as missing only when every other required view exists.
   */
  @NonNull
  public final View viewDialogShadow;

  private ActivityLoginM3uActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddPlaylist, @NonNull LinearLayout btnBrowseM3uFile,
      @NonNull LinearLayout btnListPlaylist, @NonNull ConstraintLayout container,
      @NonNull LinearLayout containerM3uFile, @NonNull LinearLayout containerM3uUrl,
      @NonNull EditText etM3uFilePath, @NonNull EditText etM3uUrl, @NonNull EditText etPlaylistName,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull ImageView ivLogo,
      @NonNull RadioButton rbM3uFile, @NonNull RadioButton rbM3uUrl, @NonNull TextView tvAddPlaylist,
      @NonNull TextView tvBrowse, @NonNull TextView tvFileUrlBrowse, @NonNull TextView tvListPlaylist,
      @NonNull TextView tvM3uFile, @NonNull TextView tvM3uUrl, @NonNull TextView tvPlaylistName,
      @NonNull TextView tvPlaylistType, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnAddPlaylist = btnAddPlaylist;
    this.btnBrowseM3uFile = btnBrowseM3uFile;
    this.btnListPlaylist = btnListPlaylist;
    this.container = container;
    this.containerM3uFile = containerM3uFile;
    this.containerM3uUrl = containerM3uUrl;
    this.etM3uFilePath = etM3uFilePath;
    this.etM3uUrl = etM3uUrl;
    this.etPlaylistName = etPlaylistName;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.rbM3uFile = rbM3uFile;
    this.rbM3uUrl = rbM3uUrl;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvBrowse = tvBrowse;
    this.tvFileUrlBrowse = tvFileUrlBrowse;
    this.tvListPlaylist = tvListPlaylist;
    this.tvM3uFile = tvM3uFile;
    this.tvM3uUrl = tvM3uUrl;
    this.tvPlaylistName = tvPlaylistName;
    this.tvPlaylistType = tvPlaylistType;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityLoginM3uActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginM3uActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params and returns the layout root
    // itself rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login_m3u_activity, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view fails after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginM3uActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, while success returns from
    // inside the block, so the code after the block runs only on a miss.
    missingId: {
      // When several views are missing, the exception names the one earliest in this sequence,
      // starting here with btn_add_playlist.
      id = R.id.btn_add_playlist;
      LinearLayout btnAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlaylist == null) {
        break missingId;
      }

      id = R.id.btn_browse_m3u_file;
      LinearLayout btnBrowseM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseM3uFile == null) {
        break missingId;
      }

      id = R.id.btn_list_playlist;
      LinearLayout btnListPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnListPlaylist == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_m3u_file;
      LinearLayout containerM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (containerM3uFile == null) {
        break missingId;
      }

      id = R.id.container_m3u_url;
      LinearLayout containerM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (containerM3uUrl == null) {
        break missingId;
      }

      id = R.id.et_m3u_file_path;
      EditText etM3uFilePath = ViewBindings.findChildViewById(rootView, id);
      if (etM3uFilePath == null) {
        break missingId;
      }

      id = R.id.et_m3u_url;
      EditText etM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (etM3uUrl == null) {
        break missingId;
      }

      id = R.id.et_playlist_name;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rb_m3u_file;
      RadioButton rbM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (rbM3uFile == null) {
        break missingId;
      }

      id = R.id.rb_m3u_url;
      RadioButton rbM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (rbM3uUrl == null) {
        break missingId;
      }

      id = R.id.tv_add_playlist;
      TextView tvAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tv_file_url_browse;
      TextView tvFileUrlBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUrlBrowse == null) {
        break missingId;
      }

      id = R.id.tv_list_playlist;
      TextView tvListPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvListPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_m3u_file;
      TextView tvM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (tvM3uFile == null) {
        break missingId;
      }

      id = R.id.tv_m3u_url;
      TextView tvM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvM3uUrl == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.tv_playlist_type;
      TextView tvPlaylistType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistType == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the root cast happens here, after the
      // children are found.
      return new ActivityLoginM3uActivityBinding((ConstraintLayout) rootView, btnAddPlaylist,
          btnBrowseM3uFile, btnListPlaylist, container, containerM3uFile, containerM3uUrl,
          etM3uFilePath, etM3uUrl, etPlaylistName, guidelineBottom, guidelineLeft, guidelineRight,
          guidelineTop, ivLogo, rbM3uFile, rbM3uUrl, tvAddPlaylist, tvBrowse, tvFileUrlBrowse,
          tvListPlaylist, tvM3uFile, tvM3uUrl, tvPlaylistName, tvPlaylistType, viewDialogShadow);
    }
    // Turns the failed id into its full resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the missing view's name. For example, if only et_m3u_url were absent, the message
    // would name that id, since every view looked up before it had been found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
