/*
 * Wraps a TradeStopPriceEditText as the root of a ViewBinding. The constructor stores that root
 * reference as given, and getRoot returns it typed as a plain View.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TradeStopPriceEditText;

public final class TradeStopPriceEditTextBinding implements ViewBinding {
  public final TradeStopPriceEditText rootView;

  public TradeStopPriceEditTextBinding(TradeStopPriceEditText rootView,
      ImageView stopPriceTipsIv, EditText stopPriceEtMax, ImageView tipsIv2) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
