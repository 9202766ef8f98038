/*
 * Shows a paged list of positions taken from the view model's state. setUpViews creates the
 * adapter and makes the list's load-more callback ask the view model for data. loadLazily then
 * collects two parts of the state while the view is at least STARTED: the position list, which
 * replaces the adapter's data, and the more-data flag, which the list keeps. Both collectors use
 * adapter, so it must be assigned first.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SizeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesSelleZaHistoryBinding
import com.obvator.poloniex.utils.SpaceItemDecoration
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesSelleZaHistoryFragment: BaseLazyLoadFragment<FragmentFuturesSelleZaHistoryBinding, FuturesSelleZaHistoryViewModel>(
    FragmentFuturesSelleZaHistoryBinding::inflate) {

    /**
     * Reading this before setUpViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FuturesSelleZaHistoryAdapter

    override fun loadLazily() {
        // mapNotNull skips states with no list, and distinctUntilChanged skips an equal list, so
        // other state changes do not reset the adapter.
        val positionList = viewModel
            .state
            .mapNotNull {
                it.positionList
            }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                positionList.collectLatest {
                    binding.list.resetLoading()
                    adapter.setNewData(it)
                }
            }
        }

        val hasMoreData = viewModel
            .state
            .mapNotNull {
                it.hasMoreData
            }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreData.collectLatest {
                    binding.list.haveMoreData = it
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.list.run {
            // Only the bottom padding changes, set to the navigation bar height; the status bar
            // height is not used.
            setPadding(paddingLeft, paddingTop, paddingRight, navigationBarHeight)
        }
    }

    override fun setUpViews() {
        adapter = FuturesSelleZaHistoryAdapter()
        binding.list.adapter = adapter
        binding.list.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(12f)))

        adapter.setEmptyView(R.layout.empty_list_no_result, binding.list)

        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.getMyFuturesSelleZaPosition(true)
            }
        })
    }
}
