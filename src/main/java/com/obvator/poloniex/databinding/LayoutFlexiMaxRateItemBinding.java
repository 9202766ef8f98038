package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept. The tvApr and tvDays arguments are accepted but not stored.
 */
public final class LayoutFlexiMaxRateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public LayoutFlexiMaxRateItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvApr,
      @NonNull TextView tvDays) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
