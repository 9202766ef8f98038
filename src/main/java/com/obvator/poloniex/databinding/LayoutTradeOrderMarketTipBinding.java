package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root NestedScrollView. The inner views of this tip layout are not bound.
 */
public final class LayoutTradeOrderMarketTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  public LayoutTradeOrderMarketTipBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
