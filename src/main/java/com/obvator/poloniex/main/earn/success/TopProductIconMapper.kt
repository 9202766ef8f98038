/*
 * Puts at most three earn products into a success-screen state, giving each the ticker icon whose
 * code matches its subscribe currency when the icon result is a success. The two classes differ
 * only in the state type, redemption or subscribe, and read nothing from the incoming state beyond
 * copying it.
 */
package com.obvator.poloniex.main.earn.success

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult

internal class TopProductIconMapper(
    private val products: List<OtcEarnProduct>?,
    private val tickersIcons: TickersIconsResult?,
) : (EarnRedemptionSuccessViewModel.UiState) -> EarnRedemptionSuccessViewModel.UiState {

    override fun invoke(state: EarnRedemptionSuccessViewModel.UiState): EarnRedemptionSuccessViewModel.UiState {
        // A null product list throws here because of the non-null assertion; take(3) keeps list
        // order, so five products keep the first three and an empty list stays empty.
        val enrichedProducts = products!!.take(3).map { product ->
            if (tickersIcons is TickersIconsResult.Success) {
                // With no matching code, find gives null, so the copy clears any icon the product
                // already had.
                val tickerIcon = tickersIcons.tickersIcons.find { it.code == product.subscribeCurrencyName }
                product.copy(icon = tickerIcon)
            } else {
                // A failed or null icon result leaves the product as it came.
                product
            }
        }
        return state.copy(products = enrichedProducts)
    }
}

internal class TopProductIconMapper2(
    private val products: List<OtcEarnProduct>?,
    private val tickersIcons: TickersIconsResult?,
) : (EarnSubscribeSuccessViewModel.UiState) -> EarnSubscribeSuccessViewModel.UiState {

    override fun invoke(state: EarnSubscribeSuccessViewModel.UiState): EarnSubscribeSuccessViewModel.UiState {
        // Same rules as the redemption mapper above.
        val enrichedProducts = products!!.take(3).map { product ->
            if (tickersIcons is TickersIconsResult.Success) {
                val tickerIcon = tickersIcons.tickersIcons.find { it.code == product.subscribeCurrencyName }
                product.copy(icon = tickerIcon)
            } else {
                product
            }
        }
        return state.copy(products = enrichedProducts)
    }
}
