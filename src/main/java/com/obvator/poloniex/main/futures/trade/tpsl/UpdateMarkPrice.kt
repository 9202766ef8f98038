/*
 * Shows a mark price in tvMarketPrice, formatted with the symbol's contract price precision.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import com.velrivex.design.utils.MoneyFormatter
import java.math.BigDecimal

internal fun FutureSetTpSlActivity.updateMarkPrice(it: BigDecimal) {
    // With symbolInfo set, min and max decimals are both the precision, e.g. 4 gives exactly four;
    // without it the range is 2 to 8.
    binding.tvMarketPrice.text = MoneyFormatter.format(
        binding.root.context,
        it,
        minDecimals = symbolInfo?.contractPricePrecision() ?: 2,
        maxDecimals = symbolInfo?.contractPricePrecision() ?: 8,
        absoluteValue = false,
        maskAmount = false,
    )
}
