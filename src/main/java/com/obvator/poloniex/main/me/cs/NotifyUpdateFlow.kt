/*
 * Turns the repository's Rx getAnnouncement(id) into a flow, sending errors to onNotifyUpdateError
 * and values to onNotifyUpdateCollected.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ChatViewModel.notifyUpdateSocketMsg(id: Int) {
    newTradeSystemRepository.getAnnouncement(id)
        .asFlow()
        .catch { onNotifyUpdateError(it) }
        .collectLatest { onNotifyUpdateCollected(it) }
}
