/*
 * Feeds a currency-list flow to CurrencyListHandler only while the owner is at least
 * minActiveState, restarting collection whenever the lifecycle re-enters that state.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatOnLifecycleLambda(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<List<NewCurrency>>,
    private val fragment: DepositCoinListFragment,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            val handler = CurrencyListHandler(fragment)
            // collectLatest cancels an unfinished handle call when a newer list arrives.
            flow.collectLatest { currencies -> handler.handle(currencies) }
        }
    }
}
