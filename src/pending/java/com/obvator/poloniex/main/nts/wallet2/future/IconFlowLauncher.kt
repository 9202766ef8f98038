/*
 * Collects icon URLs only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle starts IconFlowCollector on entering that state, cancels it on dropping below
 * it, and suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class IconFlowLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            IconFlowCollector(flow, fragment)(this)
        }
    }
}
