/*
 * Shows a paged list of wallet transfer records with coin and time filters, in the same
 * arrangement as the withdrawal page. setUpViews passes the page kind to the view model and wires
 * the controls: the filter buttons preset their pickers from the view model's current conditions,
 * and pull-to-refresh and load-more both call fetchHistory. observeData collects three view-model
 * flows in lifecycleScope (the filtered items, the has-more flag and a stop-refresh signal) and
 * finally starts the refresh indicator.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.consumers.MultiActionFunction
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CmActivityWalletTransferBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.adapter.WalletTransferListAdapter
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The transfer (and other business) page of the CM activity's Wallet tab; the container passes
 * the page kind under "data_type". A coin picked in the search screen goes through
 * MultiActionFunction 11, a picked range through CallbackDispatcher kind 6.
 */
class ActivityWalletTransferFragment :
    BaseFragment<CmActivityWalletTransferBinding, ActivityWalletTransferViewModel>(
        CmActivityWalletTransferBinding::inflate
    ) {

    /**
     * Read lazily from the arguments on first use; a missing or non-DataType value falls back to
     * WalletTransfer.
     */
    val dataType: DataType by lazy {
        arguments?.getSerializable("data_type") as? DataType ?: DataType.WalletTransfer
    }

    val searchLauncher = ActivitySearchActivity.getLauncher(this) { MultiActionFunction(this, 11)(it) }

    /**
     * Assigned in setUpViews, before the time button can open it.
     */
    lateinit var timeFilterBootSheet: TimeSelectBottomSheet

    /**
     * Created eagerly with the fragment; its rows take no tap callback.
     */
    private val adapter = WalletTransferListAdapter()

    override fun setUpViews() {
        // Must be set before fetchHistory runs, so that requests carry this page's kind.
        viewModel.dataType = dataType
        timeFilterBootSheet = TimeSelectBottomSheet(requireContext()) { start, end ->
            // The sheet gives yyyy-MM-dd days; the dispatcher widens them to whole days.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // parse throws ParseException on a malformed day; each parsed day becomes a calendar
            // at local midnight.
            CallbackDispatcher(this, 6)(format.parse(start)!!.toCalendar(), format.parse(end)!!.toCalendar())
        }
        binding.coinFilterButton.setOnClickListener {
            val coin = viewModel.getCoinCondition()
            // Sends the localized "all" label to the search screen when no specific coin is
            // selected or the name is blank.
            val currencyName = if (coin.isAll || coin.currencyName.isEmpty()) getString(R.string.all) else coin.currencyName
            searchLauncher.launch(ActivitySearchActivity.newInstance(requireContext(), currencyName, type = 2, showAll = true))
        }
        binding.timeFilterButton.setOnClickListener {
            val time = viewModel.getTimeCondition()
            // Presets the sheet with the view model's current start and end.
            timeFilterBootSheet.showWithRange(time.startTime.toCalendar(), time.endTime.toCalendar())
        }
        binding.refreshLayout.setListener(PullToRefreshLayout.PullToRefreshListener {
            // Scrolls to the top because a pull reloads the list from the beginning.
            binding.recycler.scrollToPosition(0)
            viewModel.fetchHistory()
        })
        binding.recycler.setOnLoadMoreListener(LoadMoreRecyclerView.LoadMoreListener { viewModel.fetchHistory() })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Only a changed list is rendered, and collectLatest abandons an older render when a
            // newer list arrives; an empty list shows the empty view.
            viewModel.state.map { it.filterItems }.distinctUntilChanged().collectLatest { items ->
                // No records shows the empty view instead of the list.
                binding.emptyContainer.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                adapter.items = items
                // Redraws all rows, with no diffing.
                adapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.hasMoreData }.distinctUntilChanged().collectLatest {
                // Enables or disables further page requests at the end of the list.
                binding.recycler.setHaveMoreData(it)
            }
        }
        lifecycleScope.launch {
            viewModel.stopRefreshFlow.collectLatest {
                // Ends both the pull indicator and the load-more spinner, because either may be
                // running when a fetch completes.
                binding.refreshLayout.finishRefresh()
                binding.recycler.resetLoading()
            }
        }
        binding.refreshLayout.startRefresh()
    }
}
