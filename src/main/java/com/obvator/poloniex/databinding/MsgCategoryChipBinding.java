/*
 * Holds a chip's TextView root and a badge TextView, both supplied by the caller; there is no
 * inflate or bind, so callers build the views first.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgCategoryChipBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView badge;

  public MsgCategoryChipBinding(@NonNull final TextView root, @NonNull final TextView badge) {
    this.root = root;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
