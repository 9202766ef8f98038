/*
 * Feeds each emitted pair of coin list and search-bar flag into the fragment's coins adapter while
 * the lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun LifecycleOwner.launchOnLazyLoad3(state: Lifecycle.State, flow: Flow<Pair<List<String>, Boolean>>, fragment: DepositCoinListFragment) =
    repeatOnLifecycle(state) {
        flow
            .collect { (coins, showSearchBar) ->
                fragment.coinsAdapter.update(coins, showSearchBar)
            }
    }
