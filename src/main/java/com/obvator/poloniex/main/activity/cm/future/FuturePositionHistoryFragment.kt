/*
 * Shows a paged list of futures position history records with pull-to-refresh, load-more paging
 * and full-screen empty or error views. setUpViews wires both the refresh and load-more gestures
 * to viewModel.loadData and sets up the adapter and list. observeData collects the view model's
 * flows: it diffs each new history list into the adapter, toggles between the list and the error
 * container, and ends the spinners when refreshFlow emits. viewModel.lastRecordId is shared state:
 * the header refresh sets it to 0, and a list update that sees 0 scrolls back to the top.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OrderhistoryControllerBinding
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.futures.record.adapter.FuturePositionHistoryAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FuturePositionHistoryFragment :
    BaseFragment<OrderhistoryControllerBinding, FuturePositionHistoryVM>(
        OrderhistoryControllerBinding::inflate
    ) {

    companion object {
        private const val EMPTY_INDEX = 0
    }

    /**
     * Lazy, so the adapter is built on first use. Its callback differs from the search launcher's
     * only by the integer passed to FuturePositionHistoryCallback.
     */
    private val adapter by lazy { FuturePositionHistoryAdapter(FuturePositionHistoryCallback(this, 1), SwitchActionFunction(14)) }

    /**
     * Built in a property initializer, so the launcher exists from the moment the fragment is
     * constructed.
     */
    val searchLauncher =
        ActivitySearchActivity.getLauncher(this, FuturePositionHistoryCallback(this, 0))

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom inset is applied, which keeps the last rows clear of the navigation bar;
        // the status bar height is ignored.
        binding.rootView.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Passes the paging flag to the list so it can stop asking for more pages once none
            // remain.
            viewModel.state.map { it.hasMoreData }
                .collectLatest {
                    binding.recyclerView.setHaveMoreData(it)
                }
        }
        lifecycleScope.launch {
            viewModel.errorFlow.collectLatest {
                // With nothing on screen, the list is replaced by the full no-network view; with
                // records already shown, they stay and only a toast appears.
                if (adapter.records.isEmpty()) {
                    binding.recyclerView.isVisible = false
                    binding.errorContainer.root.isVisible = true
                    binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_wifi)
                    binding.errorContainer.hintText.setText(R.string.no_network)
                } else {
                    // A null or empty error message falls back to the generic no-network text.
                    val message = it.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.no_network)
                    PoloToast.show(
                        binding.root.context,
                        message,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.history }
                .distinctUntilChanged()
                .collectLatest {
                    var newRecords = it.orEmpty()
                    // Reads the adapter's own haveMoreData flag, not state.hasMoreData. For
                    // example, 3 final records become 4 items: the last record loses its bottom
                    // line and a record with id "-1" is appended. The last record object is
                    // changed in place before the list is copied.
                    if (!adapter.haveMoreData && newRecords.isNotEmpty()) {
                        // Append a footer item once there is nothing more to load
                        newRecords.last().bottomLineVisible = false
                        newRecords = newRecords.toMutableList()
                            .apply { add(PositionHistoryRecord("-1")) }
                    }
                    // The diff must compare the old adapter.records with the new list before the
                    // assignment below. Assigning first would diff the new list against itself.
                    val diffResult: DiffUtil.DiffResult =
                        DiffUtil.calculateDiff(
                            adapter.DiffCallback(
                                adapter.records,
                                newRecords
                            )
                        )
                    // Set before dispatching, so rebinds triggered by the dispatch read the new
                    // list.
                    adapter.records = newRecords
                    diffResult.dispatchUpdatesTo(adapter)
                    // The footer is only added to a non-empty list, so an empty result always
                    // reaches the no-data view.
                    if (adapter.records.isEmpty()) {
                        binding.recyclerView.isVisible = false
                        binding.errorContainer.root.isVisible = true
                        binding.errorContainer.bgImage.setImageResource(R.drawable.svg_market_no_data)
                        binding.errorContainer.hintText.setText(R.string.empty_view_no_data)
                    } else {
                        // A lastRecordId of 0 marks a fresh load, so the list jumps to the top.
                        // Appended pages keep the current scroll position.
                        if (viewModel.lastRecordId == 0L) {
                            binding.recyclerView.scrollToPosition(EMPTY_INDEX)
                        }
                        binding.recyclerView.isVisible = true
                        binding.errorContainer.root.isVisible = false
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.refreshFlow
                .collectLatest {
                    // Each emission ends both the pull-to-refresh spinner and the load-more
                    // spinner.
                    binding.pullToRefreshLayout.finishRefresh()
                    binding.recyclerView.resetLoading()
                }
        }

        // Called after all collectors are launched, so results from the load it starts are not
        // missed.
        binding.pullToRefreshLayout.startRefresh()
    }

    override fun setUpViews() {
        binding.ivDateFilter.setOnClickListener(
            FuturePositionHistoryClickListener(
                this,
                0
            )
        )
        binding.tvPairFilter.text = binding.root.context.getString(R.string.all_symbol)
        binding.tvPairFilter.setOnClickListener(
            FuturePositionHistoryClickListener(
                this,
                1
            )
        )
        // Hides the divider, the checkbox and the order-type and side filters, which this list
        // does not use.
        binding.lineTopDivide.isVisible = false
        binding.cbHideOther.isVisible = false
        binding.tvOrdertypeFilter.isVisible = false
        binding.tvSideFilter.isVisible = false
        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                binding.recyclerView.scrollToPosition(EMPTY_INDEX)
                // Resets the paging position, so this load counts as a first page and the update
                // handler scrolls to the top.
                viewModel.lastRecordId = 0
                // Shows the list again, so an earlier error or empty view does not linger during
                // the reload.
                binding.recyclerView.isVisible = true
                binding.errorContainer.root.isVisible = false
                viewModel.loadData()
            }
        })
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Unlike the header refresh, lastRecordId is left as it is here.
                viewModel.loadData()
            }
        })
        viewModel.getContractInfos()
        adapter.noMoreDataText = ""
        val color =
            binding.root.context.getThemeColorOrNull(R.attr.design_cardBackground)!!
        binding.tvBottomHint.background = DrawableUtils.createRoundedDrawable(
            binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
            color
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.rootView.context)
        binding.recyclerView.adapter = adapter
    }
}
