/*
 * Runs mark price collection only while owner is at least in state; repeatOnLifecycle stops it
 * below that state and restarts it, with a new flow collector, when the state returns.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import kotlinx.coroutines.flow.Flow

class MarkPriceLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<WsMarkPriceBean>,
    private val activity: StopProfitLossDialogActivity
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            MarkPriceFlowCollector(flow, activity).run()
        }
    }
}
