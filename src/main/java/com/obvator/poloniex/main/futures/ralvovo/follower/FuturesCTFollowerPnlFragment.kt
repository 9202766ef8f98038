/*
 * Shows a paged list of orders from the view model's state, with pull-to-refresh and load-more.
 * setUpViews attaches the adapter and the two listeners: a header refresh calls loadData, and
 * scrolling to the end calls getOrders. loadLazily starts three collectors on the view's lifecycle
 * and then asks for the first load. State updates fill the list, set the more-data flag and switch
 * between the list and the empty view. A StopFreshEffect hides the refresh and loading indicators.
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
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderRealisedPnlAdapter
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTFollowerPnlFragment :
    BaseLazyLoadFragment<PullRefreshLoadMoreListFragmentBinding, FuturesCTFollowerPnlVM>(PullRefreshLoadMoreListFragmentBinding::inflate) {

    companion object {
        const val classInit = 0

    }

    /**
     * Set to true once setUpViews has wired the list, and back to false in onDestroyView.
     */
    var isViewCreated = false

    /**
     * The adapter is built once per fragment instance, not per view, so each recreated list gets
     * the same adapter back.
     */
    private val adapter = lazy { TraderRealisedPnlAdapter() }
    /**
     * Read only in setUpViews, so a change takes effect the next time the views are set up.
     */
    var pullToRefreshEnabled = true

    override fun loadLazily() {
        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED and restarts when it
            // returns. collectLatest drops unfinished work for an older value.
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest {
                    when (it) {
                        is CopyTradeEffect.StopFreshEffect -> {
                            // Stops both indicators, so the one effect ends a header refresh or a
                            // load-more. Other effects are ignored.
                            binding.root.finishRefresh()
                            binding.list.resetLoading()
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // States with a null flag are skipped, and a repeated value is not pushed to the list
        // again.
        val hasMoreData = viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreData.collectLatest {
                    binding.list.setHaveMoreData(it)
                }
            }
        }

        val orders = viewModel.state.mapNotNull { it.orders }.distinctUntilChanged()
        val ordersOwner = viewLifecycleOwner
        ordersOwner.lifecycleScope.launch {
            ordersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orders.collectLatest {
                    // After each new list, the loading footer is reset. An empty list swaps in the
                    // empty view.
                    adapter.value.submitList(it)
                    binding.list.resetLoading()
                    setEmptyState(it.isEmpty())
                }
            }
        }
        // The first load makes the same call as a header refresh.
        viewModel.loadData(onError = defaultOnError)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.list.apply {
            // Only the bottom padding changes, to the navigation bar height, so the last rows can
            // scroll clear of that bar.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                navigationBarHeight
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun setUpViews() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter.value
        isViewCreated = true
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Load-more calls getOrders, not the full loadData used by refresh.
                viewModel.getOrders(true, defaultOnError)
            }
        })
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.loadData(onError = defaultOnError)
            }
        })
        binding.root.pullToRefreshEnable = pullToRefreshEnabled
        adapter.value.noMoreDataText = ""
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // Only one of the empty view and the list is visible at a time.
        if (isEmpty) {
            binding.scrollView.visibility = View.VISIBLE
            binding.list.visibility = View.GONE

        } else {
            binding.scrollView.visibility = View.GONE
            binding.list.visibility = View.VISIBLE

        }
    }
}
