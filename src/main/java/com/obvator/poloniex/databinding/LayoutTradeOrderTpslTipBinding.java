package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a scroll container and the tip text inside it; callers construct it because no inflate
 * method is defined.
 */
public final class LayoutTradeOrderTpslTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView tipText;

  public LayoutTradeOrderTpslTipBinding(
    @NonNull final NestedScrollView root, @NonNull final TextView tipText) {
    this.root = root;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
