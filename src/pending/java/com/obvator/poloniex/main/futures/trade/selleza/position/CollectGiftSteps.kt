/*
 * Shows a transfer reward dialog for every gift step emitted; showTransferReward does not suspend,
 * so collectLatest cancels nothing.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FuturesSelleZaPositionFragment.collectGiftSteps(flow: Flow<MyGiftStepBean>) =
    flow.collectLatest { showTransferReward(it) }
