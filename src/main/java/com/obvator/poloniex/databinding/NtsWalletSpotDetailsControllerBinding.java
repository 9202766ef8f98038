/*
 * Implements ViewBinding with no bound views; its getRoot always returns null.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NtsWalletSpotDetailsControllerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
