/*
 * Collects price updates and writes each one into the fragment's mark-price view.
 */
package com.obvator.poloniex.main.futures.trial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

internal suspend fun observePrice(
    flow: Flow<BigDecimal>,
    fragment: FutureCouponPlaceOrderFragment
) {
    flow.collectLatest { price ->
        updatePrice(price, fragment)
    }
}
