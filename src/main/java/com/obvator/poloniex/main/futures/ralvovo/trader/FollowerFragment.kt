/*
 * Shows a paged list of one trader's followers, passing the trader id from the fragment arguments
 * to the view model as its search keyword. setUpViews reads that id and attaches the adapter.
 * loadLazily starts a fetch, wires pull-to-refresh and load-more to the view model, and collects
 * three streams while the view is at least STARTED: effects, the more-data flag and the follower
 * list. The followersRemoved flag is set by refresh and cleared by load-more, and it decides
 * whether loading is reset and whether the list jumps to the top.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import app.ralvovo.ui.SwitchFactory
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.FollowerListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCurrentFollowerViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FollowerFragment:
    BaseLazyLoadFragment<FragmentListPageBinding, TraderCurrentFollowerViewModel>(FragmentListPageBinding::inflate) {

    companion object {
        /**
         * A null traderId is stored as null under "user_id", and setUpViews reads that key back.
         */
        fun newFragment(traderId: String? = null): Fragment {
            val fragment = FollowerFragment()
            fragment.arguments = Bundle().apply {
                putString("user_id", traderId)
            }
            return fragment
        }
    }

    private var traderId: String? = null

    /**
     * Built on first use and cast, so the cast throws if the factory returns a different type.
     */
    private val adapter: FollowerListAdapter by lazy { SwitchFactory(29).invoke() as FollowerListAdapter }

    override fun loadLazily() {
        viewModel.fetchFollowers()

        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Refresh marks the list as replaced and restarts at page 1, so the next list
                // emission scrolls to the top and skips resetLoading.
                viewModel.followersRemoved = true
                viewModel.pageNum = 1
                viewModel.fetchFollowers()
            }
        })

        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Load-more keeps the current pageNum and clears followersRemoved, so the next
                // list emission calls resetLoading and keeps the scroll position.
                viewModel.fetchFollowers()
                viewModel.followersRemoved = false
            }
        })

        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting below STARTED and restarts when the view
                // starts again. collectLatest cancels handling of an older effect when a newer one
                // arrives.
                effects.collectLatest { effect ->
                    when (effect) {
                        is CopyTradeEffect.StopFreshEffect -> {
                            binding.pullToRefresh.finishRefresh()
                        }
                        is CopyTradeEffect.ShowNetErrorEffect -> {
                            // The full-page hint appears only when no rows are shown. Otherwise a
                            // toast reports the error and the existing rows stay visible.
                            if (adapter.items.isEmpty()) {
                                binding.hintContainer.isVisible = true
                                binding.hintText.text =
                                    binding.root.context.getString(com.obvator.poloniex.R.string.nowifi)
                                binding.hintIcon.setImageResource(com.obvator.poloniex.R.drawable.svg_no_wifi)
                            } else {
                                PoloToast.showResource(
                                    binding.root.context,
                                    com.obvator.poloniex.R.string.nowifi,
                                    PoloToast.Duration.SHORT,
                                    com.obvator.poloniex.R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // States with a null hasMoreData are dropped, and repeated values are filtered out before
        // reaching the recycler.
        val hasMoreDataFlow = viewModel.state
            .mapNotNull { it.hasMoreData }
            .distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreDataFlow.collectLatest {
                    binding.recycler.haveMoreData = it
                }
            }
        }

        val followersFlow = viewModel.state
            .mapNotNull { it.orderList }
            .distinctUntilChanged()
        val followersOwner = viewLifecycleOwner
        followersOwner.lifecycleScope.launch {
            followersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                followersFlow.collectLatest { newFollowers ->
                    var newList: List<FollowerListBean> = newFollowers
                    // Only a load-more emission resets the recycler's loading state.
                    if (!viewModel.followersRemoved) {
                        binding.recycler.resetLoading()
                    }
                    // Once there is no more data, a trailing entry with id "-1" is appended to the list
                    if (!adapter.haveMoreData && newList.isNotEmpty()) {
                        newList = newList + FollowerListBean(userId = "-1")
                    }
                    // The diff compares the old adapter items with the new list, so it must be
                    // calculated before the items are replaced.
                    val diffResult = DiffUtil.calculateDiff(
                        FollowerListAdapter.DiffCallback(
                            adapter.items,
                            newList
                        )
                    )
                    // Items are swapped before dispatch so the adapter reports the new count when
                    // the updates arrive.
                    adapter.items = newList
                    diffResult.dispatchUpdatesTo(adapter)
                    if (adapter.items.isEmpty()) {
                        binding.hintContainer.isVisible = true
                        binding.hintText.text =
                            binding.root.context.getString(com.obvator.poloniex.R.string.no_data)
                        binding.hintIcon.setImageResource(com.obvator.poloniex.R.drawable.svg_market_no_data)
                    } else {
                        if (viewModel.followersRemoved) {
                            // Keeps a refreshed list starting from its first row.
                            binding.recycler.scrollToPosition(0)
                        }
                        binding.hintContainer.isVisible = false
                    }
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes, keeping the last rows above the navigation bar.
        binding.recycler.setPadding(
            binding.recycler.paddingLeft,
            binding.recycler.paddingTop,
            binding.recycler.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        traderId = arguments?.getString("user_id")
        // May be null when the fragment was created without an id.
        viewModel.searchKeyword = traderId

        // Blank text for the list's end.
        adapter.noMoreDataText = ""
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter
    }
}
