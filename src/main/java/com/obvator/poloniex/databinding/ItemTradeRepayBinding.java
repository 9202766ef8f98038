package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView, so root is the only view exposed.
 */
public final class ItemTradeRepayBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemTradeRepayBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
