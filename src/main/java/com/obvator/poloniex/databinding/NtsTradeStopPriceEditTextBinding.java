/*
 * Binds the nts_trade_stop_price_edit_text layout to the NTSTradeStopPriceEditText widget that
 * hosts it. inflate adds the layout's views straight into parent and then binds parent, so parent
 * becomes the root. bind finds the increment button, then the edit text, then the decrement
 * button, and throws a NullPointerException naming the first id that is missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.NTSTradeStopPriceEditText;

public final class NtsTradeStopPriceEditTextBinding implements ViewBinding {
  @NonNull
  public final NTSTradeStopPriceEditText rootView;

  @NonNull
  public final AppCompatImageView tradeStopPriceDecrementButton;

  @NonNull
  public final EditText tradeStopPriceEditText;

  @NonNull
  public final AppCompatImageView tradeStopPriceIncrementButton;

  /**
   * The parameters follow the lookup order in bind, which differs from the alphabetical order of
   * the fields.
   */
  public NtsTradeStopPriceEditTextBinding(@NonNull NTSTradeStopPriceEditText rootView,
      @NonNull AppCompatImageView tradeStopPriceIncrementButton,
      @NonNull EditText tradeStopPriceEditText,
      @NonNull AppCompatImageView tradeStopPriceDecrementButton) {
    this.rootView = rootView;
    this.tradeStopPriceIncrementButton = tradeStopPriceIncrementButton;
    this.tradeStopPriceEditText = tradeStopPriceEditText;
    this.tradeStopPriceDecrementButton = tradeStopPriceDecrementButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added to parent, which must be the widget itself.
   */
  @NonNull
  public static NtsTradeStopPriceEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test raises a named exception
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, as a merge layout requires.
    inflater.inflate(R.layout.nts_trade_stop_price_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static NtsTradeStopPriceEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trade_stop_price_increment_button;
      AppCompatImageView tradeStopPriceIncrementButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeStopPriceIncrementButton == null) {
        break missingId;
      }

      id = R.id.trade_stop_price_edit_text;
      EditText tradeStopPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (tradeStopPriceEditText == null) {
        break missingId;
      }

      id = R.id.trade_stop_price_decrement_button;
      AppCompatImageView tradeStopPriceDecrementButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeStopPriceDecrementButton == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is any other view type, even if all three children
      // were found.
      return new NtsTradeStopPriceEditTextBinding((NTSTradeStopPriceEditText) rootView,
          tradeStopPriceIncrementButton, tradeStopPriceEditText, tradeStopPriceDecrementButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
