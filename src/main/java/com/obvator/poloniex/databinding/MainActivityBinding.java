package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

/**
 * Binding whose root is a Conductor ChangeHandlerFrameLayout; the caller builds it, since there is
 * no inflate method here.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ChangeHandlerFrameLayout root;

  public MainActivityBinding(@NonNull final ChangeHandlerFrameLayout root,
      @Nullable final ChangeHandlerFrameLayout rootId) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
