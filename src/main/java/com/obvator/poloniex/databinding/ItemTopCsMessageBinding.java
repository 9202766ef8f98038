package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root ConstraintLayout plus the message TextView. The constructor takes the root first, then the
 * message.
 */
public final class ItemTopCsMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView message;

  public ItemTopCsMessageBinding(@NonNull ConstraintLayout root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
