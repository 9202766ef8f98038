package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.NTSTradeStopPriceEditText;

/**
 * View binding whose root is the custom NTSTradeStopPriceEditText widget itself, so getRoot
 * returns that widget rather than a plain container.
 */
public final class NtsTradeStopPriceEditTextBinding implements ViewBinding {
  @NonNull
  public final NTSTradeStopPriceEditText rootView;

  public NtsTradeStopPriceEditTextBinding(@NonNull NTSTradeStopPriceEditText rootView,
      @NonNull AppCompatImageView tradeStopPriceIncrementButton,
      @NonNull EditText tradeStopPriceEditText,
      @NonNull AppCompatImageView tradeStopPriceDecrementButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
