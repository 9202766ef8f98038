/*
 * Shows the follower's copy-trade fills as a list with pull-to-refresh and load-more. setUpViews
 * attaches the adapter and routes load-more to getOrders(true) and pull-down to getOrders(false).
 * loadLazily then starts three collectors on the view model's effects and state and requests the
 * first page. The collectors end refresh and loading on a stop effect, switch the load-more
 * footer, and push each new order list into the adapter, showing the empty-state view when that
 * list is empty.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.databinding.PullRefreshLoadMoreListFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderFillsListAdapter
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The follower's copy-trade fills, one page of [FuturesCTFollowerFillsVM] at a time.
 */
class FuturesCTFollowerFillsFragment :
    BaseLazyLoadFragment<PullRefreshLoadMoreListFragmentBinding, FuturesCTFollowerFillsVM>(PullRefreshLoadMoreListFragmentBinding::inflate) {

    companion object {
        const val classInit = 0
    }

    /**
     * True from setUpViews until onDestroyView.
     */
    var isViewCreated = false

    private val adapter by lazy { TraderFillsListAdapter() }
    /**
     * Read only in setUpViews, so a change takes effect the next time the views are set up.
     */
    var pullToRefreshEnabled = true

    override fun loadLazily() {
        // Collectors are tied to the view's lifecycle, not the fragment's, so they stop when the
        // view is destroyed and are re-run each time the view is STARTED again.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest {
                    if (it is CopyTradeEffect.StopFreshEffect) {
                        binding.root.finishRefresh()
                        // Resetting loading lets the load-more listener fire again after a page
                        // ends, whether it succeeded or not.
                        binding.list.resetLoading()
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull skips states without the flag, and distinctUntilChanged keeps a
                // repeated value from re-setting the footer.
                viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged().collectLatest {
                    binding.list.setHaveMoreData(it)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.orders }.distinctUntilChanged().collectLatest {
                    adapter.submitList(it)
                    // Loading is reset after each submitted list so the next scroll to the end can
                    // request another page.
                    binding.list.resetLoading()
                    binding.scrollView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    binding.list.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
        // The first request is started only after the collectors are launched.
        viewModel.getOrders(false, defaultOnError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun setUpViews() {
        isViewCreated = true
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.getOrders(true, defaultOnError)
            }
        })
        binding.root.setListener(PullToRefreshLayout.PullToRefreshListener {
            viewModel.getOrders(false, defaultOnError)
        })
        // Copied once from the field when the views are created.
        binding.root.pullToRefreshEnable = pullToRefreshEnabled
        adapter.noMoreDataText = ""
    }
}
