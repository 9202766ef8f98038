package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate or bind. The constructor takes views as given, without checking them against
 * a layout.
 */
public final class ItemPaymentDetailQrcodeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  public ItemPaymentDetailQrcodeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
