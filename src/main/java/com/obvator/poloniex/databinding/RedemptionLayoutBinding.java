/*
 * Holds a ready ConstraintLayout as a ViewBinding and returns it from getRoot; it has no inflate
 * or bind, so callers construct it directly with the root.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RedemptionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RedemptionLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
