package com.obvator.poloniex.main.futures.trial.viewmodel

import com.jallelor.sdk.a_2
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun subscribeCandleSticksWS(viewModel: FutureCouponPlaceOrderViewModel) {
    // Case 0 returns the ObservedValueDispatcher result unchanged. Upstream errors end the stream
    // silently, but the cast below sits outside that catch, so a non-CandleStickLineEntity value
    // still throws.
    a_2.q(
        viewModel.futureWsRepository.observeCandles(
            viewModel.currentSymbolItem?.kuMexInfo?.symbol.orEmpty(),
            FuturesIntervalType.LINE.futuresRemote.interval,
        ).map(SwitchDispatchFunction(0, ObservedValueDispatcher(viewModel, 5))),
        "observeOn(...)",
    )
        .catch { }
        .collectLatest { updateCandleStick(viewModel, it as CandleStickLineEntity) }
}
