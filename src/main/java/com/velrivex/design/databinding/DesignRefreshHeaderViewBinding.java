package com.velrivex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * getRoot returns the ConstraintLayout passed in. No child view is kept as a field.
 */
public final class DesignRefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DesignRefreshHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
