/*
 * Holds a FrameLayout root and a CardView supplied to its public constructor, which also takes an
 * ImageView and a TextView. There is no inflate or bind method, so callers build the views
 * themselves.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ExpandableFabLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CardView card;

  public ExpandableFabLayoutBinding(@NonNull FrameLayout root, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.root = root;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
