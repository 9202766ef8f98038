package com.velrivex.design.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the success bottom sheet; it keeps only the root ConstraintLayout and the content
 * view.
 */
public final class DesignSuccessActionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  public DesignSuccessActionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the same ConstraintLayout passed to the constructor.
    return rootView;
  }
}
