/*
 * Shows a paged list of a trader's followers: the first page is fetched lazily, and
 * pull-to-refresh or load-more gestures ask the view model to fetch again. Before each fetch this
 * fragment sets the view model's needsRefresh flag (and pageNumber on refresh), and the list
 * collector later reads needsRefresh to decide whether to reset the load-more footer and whether
 * to scroll to the top. Effects, the has-more-data flag and the order list are collected as three
 * separate flows, each restarted whenever the view lifecycle reaches STARTED. Each new list is
 * diffed against the adapter's current items before being applied.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderHistoryFollowerListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderHistoryFollowerViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderHistoryFollowerFragment :
    BaseLazyLoadFragment<FragmentListPageBinding, TraderHistoryFollowerViewModel>(FragmentListPageBinding::inflate) {
    companion object {
        const val startPage = 0
    }

    /**
     * Created on first use, so setUpViews and the collectors share one instance; the cast throws
     * ClassCastException if the provider returns a different adapter type.
     */
    private val adapter by lazy { TraderListProvider(2).invoke() as TraderHistoryFollowerListAdapter }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        with(binding.recycler) {
            // Bottom padding equal to the navigation bar height keeps the last rows from sitting
            // under it.
            updatePadding(bottom = navigationBarHeight)
        }
    }

    override fun loadLazily() {
        viewModel.fetchFollowers()
        // pull to refresh
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // needsRefresh is set before fetching so the list that comes back scrolls to the
                // top, and pageNumber goes back to 1 so paging restarts.
                viewModel.needsRefresh = true
                viewModel.pageNumber = 1
                viewModel.fetchFollowers()
            }
        })

        // load more
        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Fetches with the view model's current pageNumber; clearing needsRefresh makes
                // the appended list keep its scroll position and reset the load-more footer.
                viewModel.fetchFollowers()
                viewModel.needsRefresh = false
            }
        })

        // effect
        val effectFlow = viewModel.effectFlow
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collectLatest { effect ->
                    when (effect) {
                        is CopyTradeEffect.StopFreshEffect -> {
                            binding.pullToRefresh.finishRefresh()
                        }
                        is CopyTradeEffect.ShowNetErrorEffect -> {
                            // With nothing on screen, the no-network message replaces the list
                            // area; otherwise a short toast keeps the loaded rows visible.
                            if (adapter.items.isNullOrEmpty()) {
                                binding.hintContainer.visibility = View.VISIBLE
                                binding.hintText.text = binding.root.context.getString(R.string.nowifi)
                                binding.hintIcon.setImageResource(R.drawable.svg_no_wifi)
                            } else {
                                PoloToast.showResource(
                                    binding.root.context,
                                    R.string.nowifi,
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // ui: has more data
        val hasMoreDataFlow = viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        // Only non-null, changed hasMoreData values reach the recycler.
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreDataFlow.collectLatest { hasMoreData ->
                    binding.recycler.setHaveMoreData(hasMoreData)
                }
            }
        }

        // ui: follower order list
        val orderListFlow = viewModel.state
            .mapNotNull { it.orderList }
            .distinctUntilChanged()
        val orderListOwner = viewLifecycleOwner
        orderListOwner.lifecycleScope.launch {
            orderListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderListFlow.collectLatest { dataList ->
                    if (!viewModel.needsRefresh) {
                        // Only after a load-more page, not a refresh, is the recycler's loading
                        // state reset so it can trigger the next page.
                        binding.recycler.resetLoading()
                    }
                    // When no more data is expected, append a placeholder item with id "-1"
                    val list = if (!adapter.haveMoreData && dataList.isNotEmpty()) dataList.plus(
                        FollowerListBean("-1")
                    ) else dataList
                    // Old items are read before the adapter is updated; for example, 20 old rows
                    // and 40 new rows with matching leading items dispatch 20 insertions.
                    val diffCallback = TraderHistoryFollowerListAdapter
                        .DiffCallback(adapter.items.orEmpty(), list)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    // Items must be replaced before dispatching updates so the adapter's count
                    // matches the insert and remove notifications.
                    adapter.items = list
                    diffResult.dispatchUpdatesTo(adapter)

                    // The placeholder is only appended to a non-empty list, so an empty result
                    // still reaches this branch and shows the no-data hint.
                    if (adapter.items.isNullOrEmpty()) {
                        binding.hintContainer.visibility = View.VISIBLE
                        binding.hintText.text = binding.root.context.getString(R.string.no_data)
                        binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                    } else {
                        if (viewModel.needsRefresh) {
                            // After a refresh, the view jumps back to the first row instead of
                            // keeping the old scroll offset.
                            binding.recycler.scrollToPosition(0)
                        }
                        binding.hintContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        // Runs before loadLazily posts any data, so the adapter is attached before the first list
        // update is diffed into it.
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter
        adapter.noMoreDataText = ""
    }
}
