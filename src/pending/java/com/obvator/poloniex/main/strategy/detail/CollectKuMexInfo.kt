/*
 * Rewrites the fragment's base-currency label on every KuMex info emission, while the lifecycle is
 * at least the given state.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun LifecycleOwner.collectKuMexInfo(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<KuMexInfo>,
    fragment: StrategyBotOpenOrderFragment
) {
    repeatOnLifecycle(state) {
        // The emitted value is ignored; the label is built from the view model's current state and
        // from pair, which collectStrategyDetail sets.
        flow.collect { _ ->
            // Per-grid amount followed by the base currency of the current KuMex info
            fragment.binding.baseCurrencyText.text =
                fragment.pair + " " + fragment.viewModel.state.value.kuMexInfo?.baseCurrencySafe
        }
    }
}
