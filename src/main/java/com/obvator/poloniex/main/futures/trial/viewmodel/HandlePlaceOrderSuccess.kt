package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.futures.trade.FutureTradeEffect

internal suspend fun FutureCouponPlaceOrderViewModel.handlePlaceOrderSuccess() {
    hideLoadingDialog()
    candleStickChannel.send(FutureTradeEffect.PlaceOrderResultEffect(Pair(true, "")))
    // The coupon list reloads only after the success effect is sent, so a used coupon drops out.
    futureTrailManager.loadTrailInfo()
}
