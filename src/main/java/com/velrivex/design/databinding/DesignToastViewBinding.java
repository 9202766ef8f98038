package com.velrivex.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DesignToastViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The argument order puts checkIcon before rootView. The root is the second argument.
   */
  public DesignToastViewBinding(@NonNull ImageView checkIcon,
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
