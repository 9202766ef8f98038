/*
 * Pushes each emitted grid currency balance into the manual strategy fragment's investment views
 * while the lifecycle owner is at least the given state. Each balance goes to the quote view or
 * the base view, and its transferable and max transferable amounts are copied there.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GridBalanceObserver(
    private val scope: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<GridCurrencyBalance>,
    private val fragment: WeldaNiaManualStrategyFragment,
) {

    suspend operator fun invoke(scope: CoroutineScope) = with(scope) {
        // repeatOnLifecycle starts collecting each time the owner reaches state, cancels when it
        // drops below, and suspends until the owner is destroyed.
        this@GridBalanceObserver.scope.repeatOnLifecycle(state) {
            flow.collect { balance ->
                val viewModel = fragment.viewModel as WeldaNiaStrategyViewModel
                // Symbol info is read anew on every emission, so routing follows the current
                // symbol; balances whose currency differs from its quote currency name update the
                // base view.
                if (viewModel.symbolInfo?.quoteCurrencyName == balance.currency) {
                    fragment.binding.quoteInvestmentView.run {
                        available = balance.transferable
                        maxAvailable = balance.maxTransferable
                    }
                } else {
                    fragment.binding.baseInvestmentView.run {
                        available = balance.transferable
                        maxAvailable = balance.maxTransferable
                    }
                }
            }
        }
    }
}
