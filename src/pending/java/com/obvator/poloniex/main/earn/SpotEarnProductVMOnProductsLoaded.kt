/*
 * Handles loaded product data for SpotEarnProductVM: it stores the ticker icons (only on success),
 * the symbol tickers and the product return, then rebuilds the product list. Logged-in users get
 * top-rate products and coupons in two separate coroutines, which are not awaited. Otherwise the
 * recommendation is shown directly. Each call ends by sending Unit on stateChannel.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import kotlinx.coroutines.launch

internal suspend fun SpotEarnProductVM.onProductsLoaded(
    params: Triple<SpotEarnProductReturn, TickersIconsResult, List<SymbolTicker>>
) {
    if (params.second is TickersIconsResult.Success) {
        icons = (params.second as TickersIconsResult.Success).tickersIcons
    }
    symbols = params.third
    productReturn = params.first
    buildProductList()
    if (isLoggedIn) {
        viewModelScope.launch {
            getTopRateProducts()
        }
        viewModelScope.launch {
            getCouponList()
        }
    } else {
        params.first.recommend?.let { recommend ->
            val products = recommend.left
            // Without left-side recommendations, fall back to the first right-side product
            val showProducts = products.ifEmpty {
                // The fallback is a single product wrapping the first right-side entry. first()
                // throws if right is also empty.
                listOf(SpotEarnRecommend.Product(recommend.right.first()))
            }
            updateState {
                it.copy(
                    topRateProductsLeft = showProducts,
                    topRateProductsRight = recommend.right
                )
            }
        }
    }
    stateChannel.send(Unit)
}
