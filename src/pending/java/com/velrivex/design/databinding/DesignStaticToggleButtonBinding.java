package com.velrivex.design.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.StaticToggleButton;

/**
 * The root is the StaticToggleButton itself, so getRoot returns the toggle rather than a
 * container.
 */
public final class DesignStaticToggleButtonBinding implements ViewBinding {
  @NonNull
  public final StaticToggleButton rootView;

  public DesignStaticToggleButtonBinding(@NonNull StaticToggleButton rootView,
      @NonNull TextView disabledText, @NonNull TextView enabledText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
