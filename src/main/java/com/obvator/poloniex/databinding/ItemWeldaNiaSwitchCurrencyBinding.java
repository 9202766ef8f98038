package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is itself a TextView, so root is the only view exposed.
 */
public final class ItemWeldaNiaSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemWeldaNiaSwitchCurrencyBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
