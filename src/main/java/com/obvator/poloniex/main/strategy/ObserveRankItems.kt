/*
 * Shows each emitted RankItem list in the fragment's adapter, collecting only while the owner is
 * at least minActiveState.
 */
package com.obvator.poloniex.main.strategy

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.RankItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun StrategyTradeBotFragment.observeRankItems(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<List<RankItem>>
) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest {
            adapter.items = it
            // Full refresh: every row rebinds on each emission.
            adapter.notifyDataSetChanged()

            // An empty list shows tvEmpty; otherwise it is hidden.
            binding.tvEmpty.isVisible = it.isEmpty()
        }
    }
}
