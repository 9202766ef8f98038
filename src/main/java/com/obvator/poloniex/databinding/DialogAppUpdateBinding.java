/*
 * Binds the dialog_app_update layout to five typed child views plus its LinearLayout root. inflate
 * produces the tree and passes its root to bind. bind resolves each child by ID and either builds
 * the binding or throws a NullPointerException naming the first missing view. The constructor is
 * public, so a caller can also build an instance from views it already holds, with no ID checks.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.velrivex.design.view.AnimDownloadProgressButton;

/**
 * The app update dialog: version, upgrade notes, close icon, the download button and its
 * progress.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Named root rather than rootView. It is public and is also what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AnimDownloadProgressButton progressButton;

  @NonNull
  public final TextView tvUpdateContentDetail;

  @NonNull
  public final TextView tvVersion;

  public DialogAppUpdateBinding(@NonNull LinearLayout root, @NonNull TextView downloadButton,
      @NonNull ImageView ivClose, @NonNull AnimDownloadProgressButton progressButton,
      @NonNull TextView tvUpdateContentDetail, @NonNull TextView tvVersion) {
    this.root = root;
    this.downloadButton = downloadButton;
    this.ivClose = ivClose;
    this.progressButton = progressButton;
    this.tvUpdateContentDetail = tvUpdateContentDetail;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This local root is the inflated View, not the field of the same name. attachToRoot is false,
    // so it is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which ID failed.
    int id;
    missingId:
    {
      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_button;
      // If the view with ID progress_button is of another type, this assignment throws
      // ClassCastException instead of taking the null branch.
      AnimDownloadProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.tv_update_content_detail;
      TextView tvUpdateContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five children exist. The root must be a LinearLayout for the cast to
      // pass.
      return new DialogAppUpdateBinding((LinearLayout) rootView, downloadButton, ivClose,
          progressButton, tvUpdateContentDetail, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
