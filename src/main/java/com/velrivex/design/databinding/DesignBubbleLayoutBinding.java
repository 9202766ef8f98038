package com.velrivex.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the LinearLayout root is kept as a field. getRoot returns that same instance.
 */
public final class DesignBubbleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DesignBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bubbleArrowDown, @NonNull ImageView bubbleArrowUp,
      @NonNull LinearLayout bubbleContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
