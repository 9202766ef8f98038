/*
 * Binds the reminder layout: a FrameLayout root with a ConstraintLayout cl_reminder, ImageViews
 * iv_left and iv_right, and TextViews tv_content and tv_right. The private constructor leaves
 * inflate and bind as the entry points. bind finds the five views in order and throws
 * NullPointerException naming the first absent id.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignReminderViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clReminder;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  private DesignReminderViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clReminder, @NonNull ImageView ivLeft, @NonNull TextView tvContent, @NonNull TextView tvRight, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.clReminder = clReminder;
    this.ivLeft = ivLeft;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignReminderViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes root the layout's own FrameLayout. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.design_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignReminderViewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id on the failed lookup. For example, if
    // cl_reminder, iv_left and tv_content resolve but tv_right does not, the message names
    // tv_right and iv_right is never searched.
    missingId: {
      id = R.id.cl_reminder;
      // The search covers every view below rootView, so the later views may sit inside cl_reminder
      // or beside it.
      ConstraintLayout clReminder = ViewBindings.findChildViewById(rootView, id);
      if (clReminder == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      return new DesignReminderViewBinding((FrameLayout) rootView, clReminder, ivLeft, tvContent, tvRight, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
