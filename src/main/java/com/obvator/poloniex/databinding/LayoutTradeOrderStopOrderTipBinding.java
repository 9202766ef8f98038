package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the scroll container; no inflate method exists here, so callers
 * construct it.
 */
public final class LayoutTradeOrderStopOrderTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  public LayoutTradeOrderStopOrderTipBinding(@NonNull final NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
