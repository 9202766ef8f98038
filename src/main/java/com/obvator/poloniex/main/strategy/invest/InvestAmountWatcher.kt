/*
 * After each edit, sends the field's full text to the view model as a UiStateUpdater with zero as
 * its second argument; the other two callbacks are empty.
 */
package com.obvator.poloniex.main.strategy.invest

import android.text.Editable
import android.text.TextWatcher

class InvestAmountWatcher(private val fragment: StrategyInvestFragment) : TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    fragment.viewModel.updateState(UiStateUpdater(editable.toString(), 0))
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
