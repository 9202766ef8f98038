/*
 * Binds the bubble layout: a LinearLayout root with an ImageView iv_up, an inner LinearLayout
 * named layout, and an ImageView iv_down. inflate builds the view tree and delegates to bind. bind
 * looks up the three children in that order and throws on the first one that is absent.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView ivDown;

  public DesignBubbleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUp, @NonNull LinearLayout layout, @NonNull ImageView ivDown) {
    this.rootView = rootView;
    this.ivUp = ivUp;
    this.layout = layout;
    this.ivDown = ivDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.design_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming the
    // missing view. For example, if iv_up and layout exist but iv_down does not, the message names
    // iv_down.
    missingId: {
      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      return new DesignBubbleLayoutBinding((LinearLayout) rootView, ivUp, layout, ivDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
