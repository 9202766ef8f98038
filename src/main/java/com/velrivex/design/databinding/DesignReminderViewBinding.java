package com.velrivex.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root layout and reminderText as fields. getRoot returns the root passed to the
 * constructor.
 */
public final class DesignReminderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView reminderText;

  public DesignReminderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView foregroundImage,
      @NonNull ImageView reminderIcon, @NonNull TextView reminderText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
