/*
 * Chooses a default symbol from the list, stores it on the fragment's view model, and shows its
 * label and coin icon in the symbol selector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem

fun selectDefaultSymbol(
    list: List<SymbolListPopupItem>,
    fragment: FutureCouponPlaceOrderFragment
) {

    // This guards first(), which throws on an empty list, so an empty list changes nothing.
    if (list.isNotEmpty()) {
        // Prefer an ETH symbol, otherwise fall back to the list's default entry
        val defaultSymbol = list.find { it.kuMexInfo.bCcy == "ETH" } ?: list.first()
        fragment.viewModel.currentSymbolItem = defaultSymbol
        fragment.binding.symbolSelectView.setContent(defaultSymbol.kuMexInfo.showSymbol(fragment.binding.root.context))
        fragment.binding.symbolSelectView.setCoinUrl(defaultSymbol.coinUrl)
    }
}
