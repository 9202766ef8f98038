package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-state layout is a single TextView, so root is the only bound view.
 */
public final class LayoutEarnProductEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public LayoutEarnProductEmptyBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
