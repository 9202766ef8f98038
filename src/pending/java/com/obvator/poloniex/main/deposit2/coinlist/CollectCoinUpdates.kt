/*
 * Collects a flow of coin lists into the fragment's adapter, replacing its items and redrawing the
 * whole list on each emission, and toggles an empty-state layout.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.view.View
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun collectCoinUpdates(coins:Flow<List<DepositCoinItem>>, fragment: DepositCoinListFragment) {
    coins.collect {
        fragment.coinsAdapter.run {
            coinItems = it
            notifyDataSetChanged()
        }
        // An empty emission shows the no-data image and text, while any non-empty one hides the
        // empty layout again.
        if (it.isEmpty()) {
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE)
            fragment.binding.ivEmpty.setImageResource(R.drawable.svg_market_no_data)
            SdkHelpers.setTextRes(fragment.binding.root, R.string.empty_view_no_data, fragment.binding.tvEmpty)
        } else {
            fragment.binding.emptyLayout.setVisibility(View.GONE)
        }
    }
}
