package com.velrivex.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.SlideToggleButton;

/**
 * The root is the SlideToggleButton itself. divider is the only child view kept as a field.
 */
public final class DesignSlideToggleButtonBinding implements ViewBinding {
  @NonNull
  public final SlideToggleButton rootView;

  @NonNull
  public final View divider;

  public DesignSlideToggleButtonBinding(@NonNull SlideToggleButton rootView,
      @NonNull ImageView background, @NonNull TextView disabledText, @NonNull TextView enabledText,
      @NonNull TextView grayEnabledText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
