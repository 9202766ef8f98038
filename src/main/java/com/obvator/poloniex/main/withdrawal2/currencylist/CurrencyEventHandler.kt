/*
 * Forwards a currency tap to the fragment's handleCurrencySelected, replacing the unused
 * selectedFromList argument with a flag chosen by mode.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.poloniex.domain.model.NewCurrency

class CurrencyEventHandler(val fragment: WithdrawCurrencySelectionFragment, private val mode: Int) : Function2<NewCurrency, Boolean, Unit> {
  override fun invoke(currency: NewCurrency, selectedFromList: Boolean) {
    when (mode) {
      // Mode 0 passes true only while the search field holds text; any other mode always passes
      // true.
      0 -> fragment.handleCurrencySelected(currency, fragment.binding.etSearch.text.isNotEmpty())
      else -> fragment.handleCurrencySelected(currency, true)
    }
  }
}
