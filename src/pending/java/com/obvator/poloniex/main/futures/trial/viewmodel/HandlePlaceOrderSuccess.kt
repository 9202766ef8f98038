package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.futures.trade.FutureTradeEffect

internal suspend fun FutureCouponPlaceOrderViewModel.handlePlaceOrderSuccess() {
    hideLoadingDialog()
    candleStickChannel.send(FutureTradeEffect.PlaceOrderResultEffect(Pair(true, "")))
    // The manager is notified only after the success effect is sent.
    futureTrailManager.onOrderPlaced()
}
