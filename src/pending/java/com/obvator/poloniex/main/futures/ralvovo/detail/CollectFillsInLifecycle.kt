/*
 * Collects trader fill lists into the fragment's order adapter while the lifecycle is at or above
 * a given state, applying diffs and showing a no-data view for empty lists.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.ralvovo.adatper.CTOrderDetailAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun LifecycleOwner.collectFillsInLifecycle(
    state: Lifecycle.State,
    flow: Flow<List<CTTraderFillBean>>,
    fragment: CTOrderDetailFragment,
) {
    // Restarts collection whenever the lifecycle reaches state and cancels it when the lifecycle
    // falls below.
    repeatOnLifecycle(state) {
        flow.collectLatest { fills ->
            with(fragment.orderAdapter.value) {
                // The diff must read the old data before it is replaced, and the assignment comes
                // before dispatch so rebinds see the new items.
                val diffResult = DiffUtil.calculateDiff(
                    CTOrderDetailAdapter.DiffCallback(data, fills),
                )
                data = fills
                diffResult.dispatchUpdatesTo(this)
                if (fills.isEmpty()) {
                    fragment.toggleLoadingView(true)
                    fragment.binding.emptyImage.setImageResource(R.drawable.svg_market_no_data)
                    SdkHelpers.setTextRes(fragment.binding.rootView, R.string.empty_view_no_data, fragment.binding.emptyText)
                } else {
                    fragment.toggleLoadingView(false)
                }
            }
        }
    }
}
