/*
 * Renders each emitted page of airdrop project details. It ends pull-to-refresh after the first
 * load and appends a trailing placeholder item when the adapter expects no more data. It then
 * applies the change to the adapter through a DiffUtil diff and shows or hides the empty layout.
 * Collection runs only while the lifecycle is at least minActiveState.
 */
package com.obvator.poloniex.main.brilavo

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.brilavo.adapter.AirdropCalendarAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

public suspend fun LifecycleOwner.observeShowData(
    minActiveState: Lifecycle.State,
    flow: Flow<List<AirdropCalendarProjectDetail>>,
    airdropCalendarFragment: AirdropCalendarFragment
) {
    repeatOnLifecycle(minActiveState) {
        flow.collectLatest { pageData ->
            run {
                if (!airdropCalendarFragment.viewModel.isFirstLoad) {
                    airdropCalendarFragment.binding.pullToRefresh.finishRefresh()
                }

                val airdropCalendarAdapter = airdropCalendarFragment.adapter
                var newList = pageData
                // Without more pages, a placeholder item with id "-1" is appended to a non-empty list
                if (!airdropCalendarAdapter.haveMoreData && pageData.isNotEmpty()) {
                    newList = newList.plus(
                        AirdropCalendarProjectDetail(brilavoProjectId = "-1")
                    )
                }

                // The diff compares the adapter's current list with newList, so it must be
                // calculated before projectDetails is replaced.
                val result =
                    DiffUtil.calculateDiff(
                        airdropCalendarAdapter.DiffCallback(
                            airdropCalendarAdapter.projectDetails,
                            newList
                        )
                    )
                // The adapter has to hold newList before the updates are dispatched, so that its
                // item count matches the insertions and removals it is notified of.
                airdropCalendarAdapter.projectDetails = newList
                result.dispatchUpdatesTo(airdropCalendarAdapter)

                // This test uses pageData and not newList. An empty page gets no placeholder,
                // leaving the list empty with the empty layout shown.
                if (pageData.isEmpty()) {
                    val ivIcon = airdropCalendarFragment.binding.ivIcon

                    airdropCalendarFragment.binding.emptyLayout.visibility = View.VISIBLE
                    SdkHelpers.setTextRes(
                        airdropCalendarFragment.binding.root,
                        R.string.no_data,
                        airdropCalendarFragment.binding.tvMessage
                    )
                    ivIcon.setImageResource(
                        R.drawable.svg_market_no_data
                    )

                } else {
                    // This hides an empty layout left visible by an earlier empty page or by
                    // observeNetError.
                    if (airdropCalendarFragment.binding.emptyLayout.visibility == View.VISIBLE) {
                        airdropCalendarFragment.binding.emptyLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}
