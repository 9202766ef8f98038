/*
 * Wraps a TradePriceEditText as the root of a ViewBinding. The constructor stores that root
 * reference as given, and getRoot returns it typed as a plain View.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TradePriceEditText;

public final class TradePriceEditTextBinding implements ViewBinding {
  public final TradePriceEditText rootView;

  public TradePriceEditTextBinding(TradePriceEditText rootView, ImageView priceTipsIv,
      EditText priceEtMax, ImageView tipsIv2) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
