package com.obvator.poloniex.main.search

import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal suspend fun GlobalSearchVM.unSubscribeWsTicker() =
    flow<Unit> {
        // Runs only when collect() starts the flow, which itself emits nothing.
        NewTradeSystemWebSocketRepository.unsubscribeTickers(tradeSystemWebSocketRepository)
    }.collect()
