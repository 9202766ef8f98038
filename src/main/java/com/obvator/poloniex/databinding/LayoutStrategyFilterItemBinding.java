package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The filter item layout is a single TextView, so root is the only bound view.
 */
public final class LayoutStrategyFilterItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public LayoutStrategyFilterItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
