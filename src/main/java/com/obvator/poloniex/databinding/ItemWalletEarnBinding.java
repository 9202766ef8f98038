package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares a ViewBinding that holds no views; its getRoot returns null.
 */
public final class ItemWalletEarnBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return null;
  }

}
