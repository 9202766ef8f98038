package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout with only its root; getRoot returns the ConstraintLayout given to the
 * constructor.
 */
public final class FragmentMarketChangeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentMarketChangeSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
