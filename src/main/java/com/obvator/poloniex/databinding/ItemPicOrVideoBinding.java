/*
 * Binds the item_pic_or_video layout, whose root is a FrameLayout rather than a LinearLayout, to
 * three ImageViews: iv_pic, iv_video_mark and iv_del. Both inflate overloads finish in bind, which
 * resolves the ids in that order and throws on the first one missing.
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
 * An uploaded picture or video cell: the picture, a video mark and a delete icon.
 */
public final class ItemPicOrVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideoMark;

  @NonNull
  public final ImageView ivDel;

  private ItemPicOrVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic, @NonNull ImageView ivVideoMark, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivVideoMark = ivVideoMark;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicOrVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps inflate returning the FrameLayout itself rather than parent, which bind
    // relies on for its cast.
    View root = inflater.inflate(R.layout.item_pic_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicOrVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video_mark;
      ImageView ivVideoMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMark == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; calling bind on a view of another
      // type fails with ClassCastException even when all three children were found.
      return new ItemPicOrVideoBinding((FrameLayout) rootView, ivPic, ivVideoMark, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
