package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogWalletEarnAutoSubscribeConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Of the nine views passed in, only the root layout is kept. The buttons, icons, texts and
   * locked-subscription layout are not stored.
   */
  public DialogWalletEarnAutoSubscribeConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull Button btCancel, @NonNull Button btConfirm, @NonNull ImageView ivCoinIcon,
      @NonNull TextView tvCoinName, @NonNull TextView tvDesc,
      @NonNull ImageView ivLockedSubscription, @NonNull LinearLayout lockedSubscription,
      @NonNull TextView tvLockedSubscription) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
