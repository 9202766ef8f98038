package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout. No child views of this layout are exposed.
 */
public final class ItemBrilavoProcessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemBrilavoProcessBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
