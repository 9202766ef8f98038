package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the root and a Lottie animation view. There is no inflate method here, so the caller must
 * supply both views.
 */
public final class FragmentWeldaNiaGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  public FragmentWeldaNiaGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animation = animation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
