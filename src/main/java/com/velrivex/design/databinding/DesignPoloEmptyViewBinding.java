/*
 * Binds the Polo empty view layout under a LinearLayout root. Its views are an empty_layout
 * LinearLayout, a Lottie animation view, an image, title and content labels, and a button. inflate
 * inflates detached and delegates to bind, which resolves the six IDs in order and throws naming
 * the first absent one. Both the animation view and the image view are required, so the layout
 * must provide each for binding to succeed.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velrivex.design.R;

public final class DesignPoloEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyLayout is a second LinearLayout, looked up by ID below the root and held apart from the
   * root field.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * LottieAnimationView comes from the Lottie library; the binding only holds the reference and
   * starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btn;

  public DesignPoloEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull LottieAnimationView lottieView, @NonNull ImageView ivEmpty, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btn) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lottieView = lottieView;
    this.ivEmpty = ivEmpty;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPoloEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignPoloEmptyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation plus addView keeps root as the layout's LinearLayout for bind. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.design_polo_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignPoloEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run empty_layout, lottie_view, iv_empty, tv_title, tv_content, btn. A layout without
    // iv_empty fails on the third lookup and reports iv_empty.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new DesignPoloEmptyViewBinding((LinearLayout) rootView, emptyLayout, lottieView, ivEmpty, tvTitle, tvContent, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
