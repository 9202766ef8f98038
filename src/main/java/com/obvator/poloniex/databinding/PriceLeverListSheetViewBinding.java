package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the ConstraintLayout root is stored; there is no factory, so the caller inflates and passes
 * it.
 */
public final class PriceLeverListSheetViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PriceLeverListSheetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
