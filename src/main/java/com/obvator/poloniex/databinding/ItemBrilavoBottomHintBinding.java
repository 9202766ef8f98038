package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate or bind. Callers pass a ready ConstraintLayout root to the constructor.
 */
public final class ItemBrilavoBottomHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemBrilavoBottomHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
