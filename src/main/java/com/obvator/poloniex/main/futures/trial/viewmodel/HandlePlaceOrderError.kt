/*
 * Ends a failed coupon order by closing the loading dialog and emitting a failure effect; a null
 * message becomes an empty string.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.futures.trade.FutureTradeEffect

internal suspend fun FutureCouponPlaceOrderViewModel.handlePlaceOrderError(error: Throwable) {
    hideLoadingDialog()
    candleStickChannel.send(FutureTradeEffect.PlaceOrderResultEffect(Pair(false, error.message ?: "")))
}
