/*
 * Pairs an optional icon with a top-rate product; needCountDown is true only while the product
 * state is NOT_START or SOLDING.
 */
package com.obvator.poloniex.model.spotearn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct

data class SpotEarnTopProductItem(
    val icon: String?,
    val item: SpotEarnTopRateProduct,
) {
    val needCountDown: Boolean
        get() = item.productState == SpotEarnProductState.NOT_START ||
                item.productState == SpotEarnProductState.SOLDING
}
