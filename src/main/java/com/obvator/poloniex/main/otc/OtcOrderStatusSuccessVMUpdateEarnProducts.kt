/*
 * Builds the displayed earn-product list from a product list and a ticker-icon result.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import kotlinx.coroutines.flow.updateAndGet

internal fun OtcOrderStatusSuccessVM.updateEarnProducts(responses: Pair<List<OtcEarnProduct>, TickersIconsResult>) {
    val (products, icons) = responses
    mutableState.updateAndGet {
        // Keep the first two products and attach the icon whose code matches the subscribe currency
        OtcOrderStatusSuccessVM.UiState(products.take(2).map {
            // If the icons result is not a Success, the products are kept unchanged with whatever
            // icon they already had.
            if (icons is TickersIconsResult.Success) {
                // find returns the first icon whose code matches, or null, so a product with no
                // match ends up with a null icon. For example, 5 products give 2 entries.
                it.copy(icon = icons.tickersIcons.find { icon ->
                    icon.code == it.subscribeCurrencyName
                })
            } else {
                it
            }
        })
    }
}
