package com.velrivex.design.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView, so getRoot returns the text view directly.
 */
public final class DesignBubbleItemViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public DesignBubbleItemViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
