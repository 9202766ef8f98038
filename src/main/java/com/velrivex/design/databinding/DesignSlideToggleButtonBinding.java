/*
 * Binds the slide toggle button's views onto a caller-supplied parent. inflate attaches the
 * inflated layout to parent and then binds parent itself, so getRoot returns that parent. bind
 * finds view_chunk, iv_left, tv_left, tv_flag and tv_right in that order below the root and throws
 * NullPointerException naming the first missing id.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignSlideToggleButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was given, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewChunk;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvRight;

  private DesignSlideToggleButtonBinding(@NonNull View rootView, @NonNull View viewChunk, @NonNull ImageView ivLeft, @NonNull TextView tvLeft, @NonNull TextView tvFlag, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.viewChunk = viewChunk;
    this.ivLeft = ivLeft;
    this.tvLeft = tvLeft;
    this.tvFlag = tvFlag;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSlideToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to the non-null parent. Its return
    // value is ignored because binding runs against parent.
    inflater.inflate(R.layout.design_slide_toggle_button, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignSlideToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so on a break it names the failed lookup. For example, if
    // view_chunk, iv_left and tv_left resolve but tv_flag does not, the message names tv_flag.
    missingId: {
      id = R.id.view_chunk;
      View viewChunk = ViewBindings.findChildViewById(rootView, id);
      if (viewChunk == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is not cast, so any View is accepted as root.
      return new DesignSlideToggleButtonBinding(rootView, viewChunk, ivLeft, tvLeft, tvFlag, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
