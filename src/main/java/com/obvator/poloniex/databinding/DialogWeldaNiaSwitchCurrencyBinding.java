package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a CardView. The recycler passed to the constructor is not stored on the binding.
 */
public final class DialogWeldaNiaSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  public DialogWeldaNiaSwitchCurrencyBinding(@NonNull CardView root,
      @NonNull RecyclerView recycler) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
