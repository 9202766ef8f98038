package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TpSlPriceTypeTextView;

/**
 * The root is the TpSlPriceTypeTextView widget. priceTypeText is the only child view kept.
 */
public final class WidgetTpSlPriceTypeTvBinding implements ViewBinding {
  public final TpSlPriceTypeTextView rootView;

  public final TextView priceTypeText;

  public WidgetTpSlPriceTypeTvBinding(TpSlPriceTypeTextView rootView, TextView priceTypeText) {
    this.rootView = rootView;
    this.priceTypeText = priceTypeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
