/*
 * Returns a copy of the subscribe screen's UiState whose interest text is the amount formatted by
 * FormatUtils at the given scale, followed by a space and the product's interest currency name.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.utils.FormatUtils

class SpotEarnInterestStateUpdater(
    private val interest: Double,
    private val scale:Int,
    private val product: SpotEarnProductItem
) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? {
        val state = receiver as SpotEarnSubscribeVM.UiState
        return state.copy(
            interest = FormatUtils.formatWithPattern(interest, scale, true, true) + " " + product.interestCurrencyName
        )
    }
}
