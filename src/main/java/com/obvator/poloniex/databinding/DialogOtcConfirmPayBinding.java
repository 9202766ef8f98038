package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root layout is kept. The two buttons and the icon given to the constructor are not
 * stored.
 */
public final class DialogOtcConfirmPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogOtcConfirmPayBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageView icon) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
