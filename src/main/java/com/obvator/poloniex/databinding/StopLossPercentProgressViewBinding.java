/*
 * A ViewBinding whose only view is the LinearLayout given to the constructor. getRoot returns it
 * typed as LinearLayout, so callers need no cast.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class StopLossPercentProgressViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public StopLossPercentProgressViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }
}
