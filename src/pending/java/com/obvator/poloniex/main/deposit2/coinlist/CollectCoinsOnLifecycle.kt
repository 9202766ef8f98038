/*
 * Collects coin lists only while the owner's lifecycle is at least the given state, restarting
 * collection each time it re-enters that state; each emission first ends the pull-to-refresh and
 * hides the empty layout.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun collectCoinsOnLifecycle(lifecycleOwner: LifecycleOwner,
        state:Lifecycle.State,
        coins:Flow<List<DepositCoinItem>>,
fragment: DepositCoinListFragment) {
    lifecycleOwner.repeatOnLifecycle(state) {
        coins.collect {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.emptyLayout.setVisibility(View.GONE)
            val key = fragment.binding.etSearch.text.toString()
            // When the search box holds text, the emission is not put into the adapter; the view
            // model's search runs again on the current key instead.
            if (key.isNotEmpty()) {
                fragment.viewModel.searchCoins(key)
            } else {
                // Without a search key, the history and count headers and the letter side bar are
                // restored before the full list is loaded.
                fragment.coinsAdapter.run {
                    showHistoryHeader = true
                    showCoinNumsHeader = true
                }
                fragment.binding.sideBar.visibility = View.VISIBLE
                fragment.coinsAdapter.run {
                    coinItems = it
                    notifyDataSetChanged()
                }
            }
        }
    }
}
