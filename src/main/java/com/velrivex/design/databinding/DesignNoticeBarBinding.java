/*
 * Binds the notice bar layout's icon, text view and two action views, one a TextView and one an
 * ImageView, under a LinearLayout root. inflate always inflates detached and delegates to bind.
 * bind looks up the four IDs in order and throws naming the first one missing.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignNoticeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  /**
   * actionBtn is declared as a TextView, so callers get only the TextView API, even if the layout
   * uses a subclass for it.
   */
  @NonNull
  public final TextView actionBtn;

  /**
   * actionImgBtn is likewise just an ImageView. Both action views are required, so the layout must
   * contain both for bind to succeed.
   */
  @NonNull
  public final ImageView actionImgBtn;

  private DesignNoticeBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView textView, @NonNull TextView actionBtn, @NonNull ImageView actionImgBtn) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
    this.actionBtn = actionBtn;
    this.actionImgBtn = actionImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignNoticeBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_notice_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNoticeBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, text_view, action_btn, action_img_btn. id tracks the current lookup,
    // so the thrown message names the first absent view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_img_btn;
      ImageView actionImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionImgBtn == null) {
        break missingId;
      }

      return new DesignNoticeBarBinding((LinearLayout) rootView, icon, textView, actionBtn, actionImgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
