package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Of the seven views passed in, only root and text are kept. The buttons and the other text views
 * are not stored.
 */
public final class DialogFuturesClosedPnlTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public DialogFuturesClosedPnlTipBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton closeButton, @NonNull Button confirmButton, @NonNull TextView title,
      @NonNull TextView textView3, @NonNull TextView text, @NonNull TextView titleTextView) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
