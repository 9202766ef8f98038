package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root NestedScrollView. The inner views of this tip layout are not bound.
 */
public final class LayoutTradeOrderMarketTpslTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  public LayoutTradeOrderMarketTpslTipBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
