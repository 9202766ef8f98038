/*
 * Binds the item_upload_btn layout, a FrameLayout root holding two ImageViews, iv_add and iv_pg,
 * built through inflate or bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The upload button cell: an add icon, replaced by a spinning progress icon while uploading.
 */
public final class ItemUploadBtnBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPg;

  private ItemUploadBtnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd, @NonNull ImageView ivPg) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivPg = ivPg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadBtnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.item_upload_btn, parent, false);
    // Attaching calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // iv_add is checked before iv_pg, so when both are missing the error names iv_add.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_pg;
      ImageView ivPg = ViewBindings.findChildViewById(rootView, id);
      if (ivPg == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout here, otherwise this cast throws ClassCastException.
      return new ItemUploadBtnBinding((FrameLayout) rootView, ivAdd, ivPg);
    }
    // getResourceName yields the package:id/name form, so a missing iv_pg gives a message ending
    // in id/iv_pg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
