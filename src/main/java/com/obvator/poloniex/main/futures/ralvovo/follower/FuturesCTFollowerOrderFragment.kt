/*
 * Shows the follower's copy-trade order history as a paged list with pull-to-refresh and
 * load-more. setUpViews connects the list and the refresh header to viewModel.getOrders, passing
 * true for load-more and false for refresh. loadLazily starts three collectors bound to the view
 * lifecycle: effects stop the refresh and loading indicators, hasMoreData toggles paging, and
 * orders fill the adapter and swap between the list and the empty view. It then requests the first
 * page, and it needs a live view because it uses binding and viewLifecycleOwner.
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
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeHistoryOrderListAdapter
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTFollowerOrderFragment : BaseLazyLoadFragment<PullRefreshLoadMoreListFragmentBinding, FuturesCTFollowerOrderVM>(
        PullRefreshLoadMoreListFragmentBinding::inflate) {
    companion object {
        const val classInit = 0
    }

    /**
     * Tracks whether the binding is usable. It becomes true in setUpViews and false in
     * onDestroyView.
     */
    var viewCreated = false
    private val adapter by lazy {
        // Trader column shown; the detail action opens the order's detail page.
        TradeHistoryOrderListAdapter(false, true, { FollowerResultHandler(0)(it) }, null)
    }
    /**
     * Read only once, in setUpViews, so it must be set before the view is created. Later changes
     * do not reach the layout.
     */
    var pullToRefreshEnabled = true

    override fun setUpViews() {
        viewCreated = true
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        adapter.noMoreDataText = ""
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // true asks for the next page. Refresh and the initial load pass false.
                viewModel.getOrders(true, defaultOnError)
            }

        })

        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.getOrders(false, defaultOnError)
            }
        })
        binding.root.pullToRefreshEnable = pullToRefreshEnabled

    }

    override fun loadLazily() {
        // Each flow is collected only while the view lifecycle is at least STARTED
        val effectFlow = viewModel.effectFlow
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect {
                    when (it) {
                        is CopyTradeEffect.StopFreshEffect -> {
                            // Only StopFreshEffect is handled here; it stops the refresh header
                            // and clears the list's loading flag, and other effects are ignored.
                            binding.root.finishRefresh()
                            binding.list.resetLoading()
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        // mapNotNull drops states whose hasMoreData is null, and distinctUntilChanged forwards
        // only real changes. As a result, unrelated state updates do not reset paging.
        val hasMoreDataFlow = viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreDataFlow.collect {
                    binding.list.setHaveMoreData(it)
                }
            }
        }

        // Because of distinctUntilChanged, a state update carrying an equal list does not resubmit
        // it or toggle visibility.
        val ordersFlow = viewModel.state.mapNotNull { it.orders }.distinctUntilChanged()
        val ordersOwner = viewLifecycleOwner
        ordersOwner.lifecycleScope.launch {
            ordersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ordersFlow.collect {
                    adapter.submitList(it)
                    // The loading flag is cleared here as well, so a new page ends the load-more
                    // spinner even without a StopFreshEffect.
                    binding.list.resetLoading()
                    // An empty result hides the list and shows scrollView in its place.
                    if (it.isEmpty()) {
                        binding.scrollView.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    } else {
                        binding.scrollView.visibility = View.GONE
                        binding.list.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The first fetch is requested only after the three collectors are launched.
        viewModel.getOrders(false, defaultOnError)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Keeps the other paddings and sets the bottom padding to the navigation bar height, so
        // the last rows are not drawn beneath it.
        binding.list.setPadding(binding.list.paddingLeft, binding.list.paddingTop, binding.list.paddingRight, navigationBarHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }
}
