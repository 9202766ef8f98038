/*
 * Wraps a TradeRateEditText as the root of a ViewBinding. The constructor stores that root
 * reference as given, and getRoot returns it typed as plain View.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TradeRateEditText;

public final class TradeRateEditTextBinding implements ViewBinding {
  public final TradeRateEditText rootView;

  public TradeRateEditTextBinding(TradeRateEditText rootView, ImageView tipsIv,
      EditText rateEtMax, ImageView tipsIv2) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
