/*
 * Shows a paged list of convert records for a time range, with an empty view, pull-to-refresh and
 * a date filter sheet. setUpViews wires the sheet, filter button, refresh and load-more listeners
 * and the adapter. observeData then mirrors the view model's item list into the adapter, ends the
 * refresh on each view model flow emission, sets the starting range and starts a refresh.
 */
package com.obvator.poloniex.main.activity.cm.convert

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.databinding.CmActivitySpotConvertBinding
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.activity.cm.lastDays
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class ActivitySpotConvertFragment : BaseFragment<CmActivitySpotConvertBinding, ActivitySpotConvertViewModel>(CmActivitySpotConvertBinding::inflate) {

    /**
     * Assigned in setUpViews and read by the collector in observeData, so setUpViews must run
     * before a non-empty list arrives.
     */
    private lateinit var adapter: ActivityConvertAdapter
    lateinit var timeSelectSheet: TimeSelectBottomSheet

    override fun observeData() {
        lifecycleScope.launch {
            // Only changes to convertItems reach the views; edits to other state fields are
            // dropped by distinctUntilChanged.
            viewModel.state
                .map { it.convertItems }
                .distinctUntilChanged()
                .collectLatest {
                    // On an empty list the adapter keeps its old rows, but the recycler is hidden.
                    if (it.isEmpty()) {
                        binding.emptyContainer.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    } else {
                        binding.emptyContainer.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                        // Copies the list and appends one footer row, so three records give four
                        // rows and the state's list is left unaltered.
                        adapter.items = it.toMutableList<Any>().apply { add(ActivityConvertAdapter.FooterItem) }
                        adapter.notifyDataSetChanged()
                    }
                }
        }
        lifecycleScope.launch {
            // Any emission ends the refresh spinner, whatever it carries.
            viewModel.flow.collectLatest {
                binding.pullToRefresh.finishRefresh()
            }
        }
        // Sets the starting range before the first refresh; the cast throws if the updater returns
        // another state type.
        viewModel.updateState { state ->
            TimeConditionStateUpdater(lastDays(89), 0)(state) as ActivitySpotConvertViewModel.UiState
        }
        binding.pullToRefresh.startRefresh()
    }

    override fun setUpViews() {
        timeSelectSheet = TimeSelectBottomSheet(requireContext()) { start, end ->
            // The sheet gives yyyy-MM-dd days; the range covers both days in full.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val range = Pair(
                format.parse(start)!!.toCalendar().dayBoundary(true),
                format.parse(end)!!.toCalendar().dayBoundary(false)
            )
            viewModel.updateState { state ->
                TimeConditionStateUpdater(range, 0)(state) as ActivitySpotConvertViewModel.UiState
            }
            binding.pullToRefresh.startRefresh()
        }
        binding.timeFilterButton.setOnClickListener {
            val timeCondition = viewModel.currentTimeCondition()
            // Opens the sheet preset to the range held in view model state.
            timeSelectSheet.showWithRange(timeCondition.startTime.toCalendar(), timeCondition.endTime.toCalendar())
        }
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                binding.recycler.scrollToPosition(0)
                // Resetting lastId makes the next fetch start from the first page, while load-more
                // keeps the current lastId to continue.
                viewModel.lastId = "0"
                viewModel.fetchHistory()
            }
        })
        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.fetchHistory()
            }
        })
        adapter = ActivityConvertAdapter()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActivitySpotConvertFragment.adapter
        }

    }

    /**
     * Only the bottom padding changes, to clear the navigation bar; the other sides keep their
     * current values.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.layoutMain.setPadding(
            binding.layoutMain.paddingLeft,
            binding.layoutMain.paddingTop,
            binding.layoutMain.paddingRight,
            navigationBarHeight,
        )
    }
}
