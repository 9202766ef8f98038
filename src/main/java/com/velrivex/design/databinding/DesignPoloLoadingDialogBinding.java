package com.velrivex.design.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Exposes the FrameLayout root and the Lottie animationView. Both are fixed at construction.
 */
public final class DesignPoloLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public DesignPoloLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
