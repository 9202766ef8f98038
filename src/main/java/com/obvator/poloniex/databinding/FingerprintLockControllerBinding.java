package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a FrameLayout root given to its public constructor and returns it from getRoot. There is
 * no inflate or bind method.
 */
public final class FingerprintLockControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FingerprintLockControllerBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
