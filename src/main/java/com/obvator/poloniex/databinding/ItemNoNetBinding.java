package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate or bind, so whoever constructs this supplies the root directly.
 */
public final class ItemNoNetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNoNetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
