/*
 * Handles a symbol picked in the slide panel: sets it on the view model, saves it to preferences,
 * then hides the slide tagged with the base currency.
 */
package com.obvator.poloniex.main.futures.trade

import com.obvator.poloniex.extensions.setFutureCurrentSymbol
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.main.slide.ISlideOwner

class SlideSymbolListener(private val tradeController: FutureTradeController) : SlideItemClickListener {
    override fun onSlideItemSelected(symbol: String, baseCurrencyName: String) {
        with(tradeController) {
            viewModel.setCurrentSymbol(symbol)
            sharePreference.setFutureCurrentSymbol(symbol)
            (parentController as ISlideOwner).slide.setVisible(
                false,
                tag = viewModel.kuMexInfo.baseCurrencySafe
            )
        }
    }
}
