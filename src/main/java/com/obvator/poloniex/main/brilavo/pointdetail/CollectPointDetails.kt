/*
 * Applies each emitted list of point details to the fragment's adapter through a DiffUtil diff,
 * while the lifecycle is at least the given state. It also shows or hides an empty-state error
 * view. The adapter's have-more flag is read at the moment each list arrives.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.brilavo.adapter.DistributionRecordAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectPointDetails(
    state: Lifecycle.State, flow: Flow<List<BrilavoDistributionPointDetail>>, fragment: PointDistributionRecordFragment
) {
    repeatOnLifecycle(state) {
        flow.collectLatest {
            // The loading reset runs only after a later page loads. The cast throws if the
            // fragment's view model is not a PointDistributionRecordViewmodel.
            if (!(fragment.viewModel as PointDistributionRecordViewmodel).isFirstPage) {
                fragment.binding.dataList.resetLoading()
            }
            // The old items are taken before items is replaced, or the diff would compare the new
            // list with itself.
            val oldListData = fragment.adapter.items
            var newListData = it
            // When no more pages remain, a blank entry is appended to the end of the list
            if (!fragment.adapter.haveMoreData && it.isNotEmpty()) {
                // For example, three details with no more pages give four items, while an empty
                // list gets no blank entry.
                newListData = it + BrilavoDistributionPointDetail()
            }

            val diffCallback = fragment.adapter.DiffCallback(oldListData, newListData)
            val streamCallback = DiffUtil.calculateDiff(diffCallback)
            fragment.adapter.items = newListData
            streamCallback.dispatchUpdatesTo(fragment.adapter)

            // The emitted list is tested here, so a lone blank entry never counts.
            if (it.isEmpty()) {
                fragment.binding.llErrorContainer.visibility = View.VISIBLE
                SdkHelpers.setTextRes(fragment.binding.root, R.string.design_no_data, fragment.binding.tvErrorHint)
                fragment.binding.ivError.setImageResource(R.drawable.svg_otc_no_data)
            } else if (fragment.binding.llErrorContainer.visibility == View.VISIBLE) {
                fragment.binding.llErrorContainer.visibility = View.GONE
            }

        }
    }
}
