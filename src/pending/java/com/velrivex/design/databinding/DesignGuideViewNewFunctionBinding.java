package com.velrivex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.GuideForNewFunctionView;

/**
 * Exposes the root layout and guideView. Both are set once in the constructor and never
 * reassigned.
 */
public final class DesignGuideViewNewFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuideForNewFunctionView guideView;

  public DesignGuideViewNewFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideForNewFunctionView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
