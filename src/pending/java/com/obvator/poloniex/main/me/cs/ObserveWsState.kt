/*
 * Streams websocket state from a reactive publisher as a Flow, handing each state to the message
 * handler and a failure to the error handler.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

internal suspend fun ChatViewModel.observeWsState() {
    wsRepository.observeState().asFlow()
        .catch { e -> wsErrorHandler(e) }
        .collect { state -> wsMessageHandler(state) }
}
