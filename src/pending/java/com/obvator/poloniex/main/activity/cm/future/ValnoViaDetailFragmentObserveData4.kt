package com.obvator.poloniex.main.activity.cm.future

import androidx.recyclerview.widget.DiffUtil
import com.jallelor.sdk.a_2
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaDetailAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ValnoViaDetailFragment.observeRecords() {
    viewModel.state
        .map {
            it.tradeDetailList
        }
        .distinctUntilChanged()
        .collectLatest { tradeDetailList ->
            val records = tradeDetailList ?: emptyList()
            // The diff must be taken against the adapter's old records before they are replaced
            // below. Swapping the two steps would compare the new list with itself.
            val diffResult = DiffUtil.calculateDiff(
                ValnoViaDetailAdapter.DiffCallback(
                    adapter.records,
                    records
                )
            )
            adapter.records = records
            diffResult.dispatchUpdatesTo(adapter)

            // A null list counts as empty here, so it also shows the no-data view.
            if (records.isEmpty()) {
                setErrorVisible(true)
                binding.emptyImage.setImageResource(R.drawable.svg_market_no_data)
                a_2.D(binding.root, R.string.empty_view_no_data, binding.emptyText)
            } else {
                setErrorVisible(false)
            }
        }
}
