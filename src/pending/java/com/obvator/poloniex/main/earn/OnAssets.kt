/*
 * Handles one combined asset update: on a successful asset result, refreshes products from the
 * rates and tickers.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset

internal fun SpotEarnProductVM.onAssets(
    triple: Triple<Result<SpotEarnAsset>, List<ExchangeRate>, List<SymbolTicker>>
) {
    val (totalAssetsResult, exchanges, tickers) = triple

    // The asset value is not read; a failure skips the refresh.
    totalAssetsResult.onSuccess {
        onProductList(exchanges, tickers)
    }
}
