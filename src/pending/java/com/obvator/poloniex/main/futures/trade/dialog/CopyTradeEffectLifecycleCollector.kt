/*
 * Collects effects only while owner is at least in state: repeatOnLifecycle cancels collection
 * when the lifecycle drops below that state and restarts it on return. run suspends until the
 * owner is destroyed.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow

class CopyTradeEffectLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CopyTradeEffect>,
    private val activity: StopProfitLossDialogActivity,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            CopyTradeEffectFlowCollector(flow, activity).run()
        }
    }
}
