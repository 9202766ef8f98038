/*
 * Shows an index price in tvIndexPrice, passing the contract price precision twice when symbolInfo
 * is set, and otherwise 2 and 8.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import com.velrivex.design.utils.MoneyFormatter
import java.math.BigDecimal

internal fun FutureSetTpSlActivity.updateIndexPrice(it: BigDecimal) {
    binding.tvIndexPrice.text = MoneyFormatter.format(
        binding.root.context,
        it,
        symbolInfo?.contractPricePrecision() ?: 2,
        symbolInfo?.contractPricePrecision() ?: 8,
        false,
        false,
    )
}
