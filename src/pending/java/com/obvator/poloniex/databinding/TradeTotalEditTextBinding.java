/*
 * Wraps a TradeTotalEditText as the root of a ViewBinding. The constructor stores that root
 * reference as given, and getRoot returns it typed as a plain View.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TradeTotalEditText;

public final class TradeTotalEditTextBinding implements ViewBinding {
  public final TradeTotalEditText rootView;

  public TradeTotalEditTextBinding(TradeTotalEditText rootView, ImageView totalTipsIv,
      EditText totalEtMax, ImageView tipsIv2) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
