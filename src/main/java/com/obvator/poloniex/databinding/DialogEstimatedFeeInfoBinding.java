package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child view fields; the root layout is its only view reference.
 */
public final class DialogEstimatedFeeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogEstimatedFeeInfoBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
