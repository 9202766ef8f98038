/*
 * Shows a trader's fills as a paged list with pull-to-refresh and load-more, driven by
 * TraderFillsViewModel. The trader id comes in through the fragment arguments and is copied into
 * the view model in setUpViews, while fetching starts in loadLazily, which also wires the refresh
 * and load-more listeners. Three collectors on the view lifecycle, each active while STARTED,
 * react to the view model: effects end the refresh or report network errors, hasMoreData toggles
 * paging, and orderList fills the adapter and the empty hint. The view model's isRefreshing flag,
 * set by the listeners, decides whether the list scrolls to the top and whether the loading state
 * is reset.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderFillsListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderFillsViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderFillsFragment: BaseLazyLoadFragment<FragmentListPageBinding, TraderFillsViewModel>(FragmentListPageBinding::inflate) {
    var userId: String? = null

    companion object {
        /**
         * traderId may be null; it is stored under "user_id", the key setUpViews reads back.
         */
        fun newFragment(traderId: String? = null) : Fragment {
            val fragment = TraderFillsFragment()
            fragment.arguments = Bundle().also {
                it.putString("user_id", traderId)
            }
            return fragment
        }
    }
    /**
     * The adapter is built on first use and held by the fragment instance rather than by the view
     * binding.
     */
    private val adapterLazy = lazy { TraderFillsListAdapter() }
    private val adapter: TraderFillsListAdapter get() = adapterLazy.value

    override fun setUpViews() {
        userId = arguments?.getString("user_id")
        // The id goes into the view model's symbol field and is null when the fragment was created
        // without one.
        viewModel.symbol = userId
        adapter.noMoreDataText = ""
        binding.recycler.layoutManager= LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter
    }

    override fun loadLazily() {
        viewModel.fetchData()
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.isRefreshing = true
                // A refresh sets isRefreshing and resets the paging cursor nextId to "0" before
                // fetching, so the fetch does not continue from the last loaded page.
                viewModel.nextId = "0"
                viewModel.fetchData()
            }
        })

        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Load-more fetches with the current nextId and only then clears isRefreshing, so
                // anything fetchData reads synchronously still sees the previous flag.
                viewModel.fetchData()
                viewModel.isRefreshing = false
            }
        })

        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest {
                    when (it) {
                        is CopyTradeEffect.StopFreshEffect -> {
                            binding.pullToRefresh.finishRefresh()
                        }

                        is CopyTradeEffect.ShowNetErrorEffect -> {
                            // A network error replaces the list with a full hint only when nothing
                            // is shown; with items on screen a short toast appears and the list
                            // stays visible.
                            if (adapter.items.isEmpty()) {
                                binding.hintContainer.isVisible = true
                                binding.hintText.text = binding.root.context.getString(R.string.nowifi)
                                binding.hintIcon.setImageResource(R.drawable.svg_no_wifi)
                            } else {
                                PoloToast.showResource(binding.root.context, R.string.nowifi, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // mapNotNull drops states without the field and distinctUntilChanged skips repeats, so
        // setHaveMoreData runs only when the value changes.
        val hasMoreData = viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreData.collectLatest {
                    binding.recycler.setHaveMoreData(it)
                }
            }
        }

        val orderList = viewModel.state.mapNotNull { it.orderList }.distinctUntilChanged()
        val orderListOwner = viewLifecycleOwner
        orderListOwner.lifecycleScope.launch {
            orderListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderList.collectLatest {
                    // resetLoading is skipped for refresh results, so only updates that follow a
                    // load-more end the recycler's loading state.
                    if (!viewModel.isRefreshing) {
                        binding.recycler.resetLoading()
                    }
                    adapter.submitList(it)

                    // adapter.items is checked right after submitList, so an empty result shows
                    // the no-data hint instead of the list.
                    if (adapter.items.isEmpty()) {
                        binding.hintContainer.isVisible = true
                        binding.hintText.text = binding.root.context.getString(R.string.no_data)
                        binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                    } else {
                        if (viewModel.isRefreshing) {
                            // After a refresh that returned rows, the list jumps back to the first
                            // item.
                            binding.recycler.scrollToPosition(0)
                        }
                        binding.hintContainer.isVisible = false
                    }
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the bottom padding changes, set to the navigation bar height so the last rows are
        // not hidden behind it; the status bar height is not used.
        binding.recycler.setPadding(binding.recycler.paddingLeft, binding.recycler.paddingTop, binding.recycler.paddingRight, navigationBarHeight)
    }
}
