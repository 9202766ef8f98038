/*
 * Declares an empty ViewBinding holding no views; its getRoot always returns null.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WalletSpotDetailsOverviewControllerBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
