/*
 * Collects currency updates only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle restarts CurrencyFlowCollector each time that state is re-entered and cancels
 * it when the lifecycle falls below it. It returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CurrencyFlowLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<NewCurrency?>,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            CurrencyFlowCollector(flow, fragment)(this)
        }
    }
}
