package com.obvator.poloniex.main.brilavo.pointdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.jallelor.sdk.a_2
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoPointDistributionRecordBinding
import com.obvator.poloniex.main.brilavo.adapter.ExchangeRecordAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PointExchangeRecordFragment : BaseFragment<FragmentBrilavoPointDistributionRecordBinding, PointExchangeRecordViewmodel>(FragmentBrilavoPointDistributionRecordBinding::inflate) {

    private val adapter: ExchangeRecordAdapter by lazy { ExchangeRecordAdapter() }

    override fun observeData() {
        observeRecords(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.records)
        observeHasMore(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.hasMore)
    }

    private fun observeRecords(
        lifecycleOwner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        data: Flow<List<BrilavoExchangeRecordDetail>>
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and it uses the view's
            // lifecycle so binding is accessed only while the view exists.
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                data.collectLatest { list ->
                    if (!viewModel.isRefresh) {
                        // A non-refresh emission is taken as the result of a load-more request, so
                        // its loading indicator is stopped here.
                        binding.dataList.finishLoadMore()
                    }

                    // A footer item with id "-1" marks the end of the list when no more data follows
                    val newList = if (!adapter.haveMoreData && list.isNotEmpty()) {
                        list + BrilavoExchangeRecordDetail("-1")
                    } else {
                        list
                    }
                    // The diff compares the adapter's current items with the new list, so it must
                    // run before adapter.items is replaced.
                    val diff = DiffUtil.calculateDiff(
                        ExchangeRecordAdapter.DiffCallback(adapter.items, newList)
                    )
                    // Items are swapped before dispatching so that the adapter binds the new list
                    // at the positions the diff reports.
                    adapter.items = newList
                    diff.dispatchUpdatesTo(adapter)
                    // This checks the incoming list rather than newList, which keeps the empty
                    // state tied to real records. The footer is never added to an empty list.
                    if (list.isEmpty()) {
                        binding.errorContainer.visibility = View.VISIBLE
                        a_2.D(binding.root, R.string.design_no_data, binding.errorHint)
                        binding.errorIcon.setImageResource(R.drawable.svg_otc_no_data)
                    } else {
                        if (binding.errorContainer.visibility == View.VISIBLE) {
                            binding.errorContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun observeHasMore(
        lifecycleOwner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        data: Flow<Boolean>
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                data.collectLatest { hasMore ->
                    binding.dataList.setHaveMoreData(hasMore)
                }
            }
        }
    }
}
