/*
 * Formats a price with the current symbol's precision and shows it as the mark-price text.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.design.utils.MoneyFormatter
import java.math.BigDecimal

internal fun updatePrice(
    price: BigDecimal,
    fragment: FutureCouponPlaceOrderFragment
) {
    fragment.binding.tvMarkPrice.text = MoneyFormatter.format(
        fragment.binding.root.context,
        price,
        minDecimals = fragment.viewModel.currentSymbolItem?.kuMexInfo?.contractPricePrecision() ?: 2,
        maxDecimals = fragment.viewModel.currentSymbolItem?.kuMexInfo?.contractPricePrecision() ?: 8,
        absoluteValue = false
    )
}
