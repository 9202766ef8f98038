/*
 * Pairs a TradeOrderTypeDropdown root with its selectedText TextView. The constructor stores both
 * references as given, and getRoot returns the root as a plain View.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.TradeOrderTypeDropdown;

public final class TradeOrderTypeDropdownBinding implements ViewBinding {
  public final TradeOrderTypeDropdown rootView;

  public final TextView selectedText;

  public TradeOrderTypeDropdownBinding(TradeOrderTypeDropdown rootView, TextView selectedText) {
    this.rootView = rootView;
    this.selectedText = selectedText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
