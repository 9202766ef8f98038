package com.obvator.poloniex.main.weldania.strategy.list

import androidx.recyclerview.widget.DiffUtil
import com.obvator.poloniex.main.weldania.strategy.adapter.StrategyListAdapter

fun updateStrategyList(list: List<SpotStrategyListItem>, fragment: WeldaNiaHistoryStrategyFragment) {
    // Diff against the current items, swap in the new list, then notify the adapter
    fragment.adapter.value.apply {
        // Items are read before the swap so the diff compares old against new, not new against
        // itself.
        DiffUtil.calculateDiff(StrategyListAdapter.TradeRepayItemDiffCallback(items, list))
            .also { items = list }
            .dispatchUpdatesTo(this)
    }
}
