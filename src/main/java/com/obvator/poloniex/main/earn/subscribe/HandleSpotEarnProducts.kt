/*
 * Picks the product whose currencyName equals productId and puts it in state. When one is found,
 * each loader starts in its own viewModelScope coroutine.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import kotlinx.coroutines.launch

suspend fun SpotEarnSubscribeVM.handleSpotEarnProducts(list: List<SpotEarnProduct>) {
    // Only the first match counts; no match stores a null product.
    val product = list.firstOrNull {
        it.currencyName == productId
    }
    updateState { it.copy(product = product) }
    if (product != null) {
        // Because each loader has its own launch, none waits for another, and they may finish in
        // any order.
        viewModelScope.launch {
            this@handleSpotEarnProducts.getCustomer()
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getBlacklist()
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getCurrencyIcon()
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getBalance()
        }
        // getLastQty needs a non-null id, so it is skipped when productId is null.
        productId?.let {
            viewModelScope.launch {
                this@handleSpotEarnProducts.getLastQty(it)
            }
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getTickers()
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getRewardList()
        }
        viewModelScope.launch {
            this@handleSpotEarnProducts.getCouponSupportList()
        }
    }
}
