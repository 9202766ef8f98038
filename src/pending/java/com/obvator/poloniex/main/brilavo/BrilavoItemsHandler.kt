/*
 * Applies a new home list to the fragment's adapter by diffing the current items against the new
 * ones, then dispatching only the changed positions.
 */
package com.obvator.poloniex.main.brilavo

import androidx.recyclerview.widget.DiffUtil
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter

internal fun brilavoItemsHandler(
    it: List<BrilavoHomeListItem>,
    fragment: BrilavoHomeFragment,
) {
    val adapter = fragment.listAdapter.value
    DiffUtil.calculateDiff(BrilavoHomeListAdapter.DiffCallback(adapter.items, it))
        .also { res ->
            adapter.items = it
            res.dispatchUpdatesTo(adapter)
        }
}
