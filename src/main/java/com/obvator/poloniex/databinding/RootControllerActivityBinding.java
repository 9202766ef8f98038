/*
 * Exposes a ChangeHandlerFrameLayout given to the constructor as the ViewBinding root; there is no
 * inflate or bind, so callers build it from views they already hold.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

public final class RootControllerActivityBinding implements ViewBinding {
  @NonNull
  public final ChangeHandlerFrameLayout rootView;

  public RootControllerActivityBinding(@NonNull ChangeHandlerFrameLayout rootView,
      @NonNull ChangeHandlerFrameLayout controllerContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
