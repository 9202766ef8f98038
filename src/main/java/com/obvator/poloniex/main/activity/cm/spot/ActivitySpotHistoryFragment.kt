/*
 * A screen that lists one kind of spot account history (orders, trades, borrowing, repayment or
 * interest), chosen by the DataType read from the fragment arguments. onCreate copies the argument
 * filters into the view model. setUpViews builds the side and order-type bottom sheets, sets which
 * filters show and the default date range for each type, and wires pull-to-refresh and load-more
 * to loadHistory. observeData collects the view model's state, error and refresh flows into the
 * list, the empty or no-network view and the loading indicators. loadHistory sends each request to
 * the view model loader that matches dataType.
 */
package com.obvator.poloniex.main.activity.cm.spot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import app.transhistory.click.TransHistoryClickListener
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OrderhistoryControllerBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.halfYearAgoDate
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.activity.twoWeeksAgoDate
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderTypeFragmentFilterType
import com.obvator.poloniex.main.nts.trade.SideFilterType
import com.obvator.poloniex.main.transhistory.TranshistoryItemClickListener
import com.obvator.poloniex.main.transhistory.adapter.TranHistoryListAdapter
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem
import com.obvator.poloniex.utils.DateUtils
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ActivitySpotHistoryFragment : BaseFragment<OrderhistoryControllerBinding, ActivitySpotHistoryVM>(
    OrderhistoryControllerBinding::inflate
) {

    /**
     * Filter values are read once from the fragment arguments in onCreate; startTime and endTime
     * are used only for spot order history, and a zero value counts as not given.
     */
    private var symbolName: String? = null
    private var side: Int? = null
    private var startTime: Long? = null
    private var endTime: Long? = null
    /**
     * Built in setUpViews and kept here so the side and order-type labels' click listeners can
     * show them later.
     */
    private var sideFilterSheet: CheckBoxBottomSheet<SideFilterType>? = null
    private var orderTypeSheet: CheckBoxBottomSheet<OrderTypeFragmentFilterType>? = null

    /**
     * Decides which history this fragment shows; the default stays only when the arguments carry
     * no DataType, and the final value is copied into the view model in onCreate.
     */
    var dataType: DataType = DataType.SpotOrderHistory

    /**
     * Only the bottom padding changes, set to the navigation bar height so the last rows are not
     * drawn under it; statusBarHeight is ignored and the other three paddings are kept as they
     * are.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.apply {
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                navigationBarHeight
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        symbolName = arguments?.getString("symbol_name")
        // Bundle.getInt and getLong return 0 for a missing key, so these become null only when
        // there are no arguments at all; otherwise a missing side becomes 0 and missing times
        // become 0L, which the date-range setup treats as absent.
        side = arguments?.getInt("side")
        startTime = arguments?.getLong("start_time")
        endTime = arguments?.getLong("end_time")
        // A missing value, or one that is not a DataType, leaves the default SpotOrderHistory in
        // place.
        dataType = arguments?.getSerializable("data_type") as? DataType ?: dataType
        viewModel.dataType = dataType
        // With no arguments the side is -1, which matches none of the options 0, 1 and 2 built in
        // setUpViews, so no side option starts selected.
        viewModel.setOrderSide(side ?: -1)
    }

    /**
     * Lazy because the adapter captures dataType at creation; its first use is in setUpViews,
     * after onCreate has read the arguments, so it is built for the right type instead of the
     * default.
     */
    private val adapter by lazy { TranHistoryListAdapter(dataType, SpotHistoryEventHandler(this, 1)) }

    override fun setUpViews() {
        // Both the date and the pair filter open the same search screen, and its result comes back
        // through the handler held by launcher.
        binding.ivDateFilter.setOnClickListener { launcher.launch(ActivitySearchActivity.newInstance(requireContext())) }
        binding.tvPairFilter.setOnClickListener { launcher.launch(ActivitySearchActivity.newInstance(requireContext())) }
        // Each option's selected flag mirrors the side already stored in the view model; for
        // example, side 1 from the arguments pre-selects the Buy entry.
        val sideList = ArrayList<SideFilterType>().apply {
            add(
                SideFilterType(
                    selected = viewModel.side == 0,
                    displayName = binding.root.context.getString(R.string.all_side),
                    side = 0
                )
            )
            add(
                SideFilterType(
                    selected = viewModel.side == 1,
                    displayName = binding.root.context.getString(R.string.buy),
                    side = 1
                )
            )
            add(
                SideFilterType(
                    selected = viewModel.side == 2,
                    displayName = binding.root.context.getString(R.string.sell),
                    side = 2
                )

            )
        }
        val context = binding.root.context

        // Picking a side updates the label, stores the side in the view model and reloads at once.
        sideFilterSheet = CheckBoxBottomSheet<SideFilterType>(context) { _, item ->
                binding.tvSideFilter.text = item.displayName
                viewModel.setOrderSide(item.side)
                loadHistory()
        }.apply {
            setItems(sideList)
        }
        // When no option is selected, as with side -1, the label falls back to the all-sides text.
        binding.tvSideFilter.text = sideList.find { it.selected }?.displayName ?: requireContext().getString(R.string.all_side)

        // Borrowing history gets its own four-entry list; every other type gets normal, smart and
        // trailing-stop orders. In both lists only the first entry starts selected.
        val orderTypeList = ArrayList<OrderTypeFragmentFilterType>().apply {
            if (dataType == DataType.SpotBorrowingHistory) {
                add(
                    OrderTypeFragmentFilterType(
                        selected = true,
                        displayName = binding.root.context.getString(R.string.all_type),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.NORMAL
                    )
                )
                add(
                    OrderTypeFragmentFilterType(
                        selected = false,
                        displayName = binding.root.context.getString(R.string.trading),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.SMART
                    )
                )
                add(
                    OrderTypeFragmentFilterType(
                        selected = false,
                        displayName = binding.root.context.getString(R.string.transfer_label),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.NORMAL
                    )
                )
                add(
                    OrderTypeFragmentFilterType(
                        selected = false,
                        displayName = binding.root.context.getString(R.string.title_withdraw),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.SMART
                    )
                )

            } else {
                add(
                    OrderTypeFragmentFilterType(
                        selected = true,
                        displayName = binding.root.context.getString(R.string.trade_page_normal_order),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.NORMAL
                    )
                )
                add(
                    OrderTypeFragmentFilterType(
                        selected = false,
                        displayName = binding.root.context.getString(R.string.trade_page_smart_order),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.SMART
                    )
                )
                add(
                    OrderTypeFragmentFilterType(
                        selected = false,
                        displayName = binding.root.context.getString(R.string.trailing_stop),
                        orderType = ActivitySpotHistoryVM.SpotOrderType.TRAILING_STOP
                    )
                )
            }
        }
        // Works like the side sheet: the choice updates the label, is stored in the view model
        // through setOrderType and triggers a reload.
        orderTypeSheet = CheckBoxBottomSheet<OrderTypeFragmentFilterType>(context) { _, item ->
                binding.tvOrdertypeFilter.text = item.displayName
                viewModel.setOrderType(item.orderType)
                loadHistory()
        }.apply {
            setItems(orderTypeList)
        }
        binding.tvOrdertypeFilter.setOnClickListener { orderTypeSheet?.show() }
        binding.tvSideFilter.setOnClickListener { sideFilterSheet?.show() }
        // The hide-other checkbox and its divider show only for spot order history.
        if (dataType == DataType.SpotOrderHistory) {
            binding.lineTopDivide.visibility = View.VISIBLE
            binding.cbHideOther.visibility = View.VISIBLE
        } else {
            binding.lineTopDivide.visibility = View.GONE
            binding.cbHideOther.visibility = View.GONE
        }


        adapter.noMoreDataText = ""

        // apply returns tvBottomHint itself, so bg is the hint view whose text each data type sets
        // below; the !! requires the theme to define design_cardBackground, otherwise this throws.
        val bg = binding.tvBottomHint.apply {
            background = DrawableUtils.roundedBackground(
                binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                context.getThemeColorOrNull(R.attr.design_cardBackground)!!
            )
        }

        // Each data type sets its bottom hint, hides the filters it does not use and stores its
        // default date range in the view model.
        when (dataType) {
            DataType.SpotOrderHistory,
            DataType.SpotTradeHistory -> {
                if (dataType == DataType.SpotOrderHistory) {
                    bg.text = binding.root.context.getString(
                        R.string.record_select_range_tip,
                        "90"
                    )
                    // Both bounds must be non-null and non-zero for the argument range to be used;
                    // for example, a start of 0L with a real end falls back to the last quarter up
                    // to the end of today.
                    if (startTime != null && startTime != 0L && endTime != null && endTime != 0L) {
                        viewModel.dateRange = Pair(Date(startTime!!), Date(endTime!!))
                    } else {
                        viewModel.dateRange = Pair(quarterAgoDate, DateUtils.endOfToday())
                    }
                } else {
                    bg.text = binding.root.context.getString(
                        R.string.record_select_range_tip,
                        "180"
                    )
                    // Trade history has no order-type filter and defaults to the last half year.
                    binding.tvOrdertypeFilter.visibility = View.GONE
                    viewModel.dateRange = Pair(halfYearAgoDate, DateUtils.endOfToday())
                }
                // A symbol from the arguments applies only to order and trade history, where it
                // fills in the pair label and the view model's symbol filter.
                if (!symbolName.isNullOrEmpty()) {
                    binding.tvPairFilter.text = symbolName
                    viewModel.setSymbol(symbolName.orEmpty())
                }
            }

            // Borrowing hides the side filter, resets the type and pair labels to all and defaults
            // to the last two weeks.
            DataType.SpotBorrowingHistory -> {
                bg.text = binding.root.context.getString(R.string.record_select_range_tip, "90")
                binding.tvSideFilter.visibility = View.GONE
                binding.tvOrdertypeFilter.text = binding.root.context.getString(R.string.all_type)
                binding.tvPairFilter.text = binding.root.context.getString(R.string.all_coin)
                viewModel.dateRange = Pair(twoWeeksAgoDate, DateUtils.endOfToday())
            }

            DataType.SpotRepaymentHistory,
            DataType.SpotInterestHistory -> {
                // Repayment and interest keep only the pair and date filters, with the same
                // two-week default range as borrowing.
                bg.text = binding.root.context.getString(R.string.brow_history_bottom_hint_unit)
                binding.tvPairFilter.text = binding.root.context.getString(R.string.all_coin)
                binding.tvSideFilter.visibility = View.GONE
                binding.tvOrdertypeFilter.visibility = View.GONE
                viewModel.dateRange = Pair(twoWeeksAgoDate, DateUtils.endOfToday())
            }

            else -> {
                // Any other data type only sets the hint text; the date range stays whatever the
                // view model already holds.
                bg.text = binding.root.context.getString(R.string.record_select_range_tip, "90")
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(this@ActivitySpotHistoryFragment.adapter)
        }

        if (dataType == DataType.SpotOrderHistory) {
            // Item and symbol-button taps are handled only for spot order history; other types get
            // no history listener here.
            adapter.historyListener = object : TranshistoryItemClickListener {
                override fun onSymbolButtonClicked(symbol: String) = adapter.symbolAction(symbol)

                override fun onSpotHistoryItemClicked(item: TransHistoryListItem) =
                    TransHistoryClickListener(adapter, item, 1).onClick(binding.recyclerView)
            }
        }

        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Pull-to-refresh starts over: it scrolls to the top and calls resetFromId before
                // loading, so the view model is back on its first page.
                binding.recyclerView.scrollToPosition(0)
                viewModel.resetFromId()
                loadHistory()
            }
        })

        // The checkbox state goes to the same handler class used by the adapter and the launcher,
        // each one created with its own integer.
        binding.cbHideOther.setOnCheckedChangedAction { SpotHistoryEventHandler(this, 2).invoke(it) }
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Load-more calls loadHistory without resetFromId, unlike pull-to-refresh, so the
                // view model's paging position is left as it is.
                loadHistory()
            }
        })

    }

    /**
     * Set by a property initializer, so the launcher is created when the fragment object is
     * constructed, before any lifecycle callback runs.
     */
    private val launcher = ActivitySearchActivity.getLauncher(this, SpotHistoryEventHandler(this, 0))

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged forwards only changes of hasMoreData; states carrying true,
            // true, false reach the list as true and then false.
            viewModel.state
                .map { it.hasMoreData }
                .distinctUntilChanged()
                .collectLatest {
                    binding.recyclerView.setHaveMoreData(it)
                }
        }

        lifecycleScope.launch {
            // A network error always stops the refresh indicator; the full no-network view
            // replaces the list only when nothing is shown yet, otherwise the rows stay and a
            // short toast appears.
            viewModel.netErrorFlow.collectLatest {
                binding.pullToRefreshLayout.finishRefresh()
                if (adapter.items.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.errorContainer.layout.visibility = View.VISIBLE
                    binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_wifi)
                    binding.errorContainer.hintText.text =
                        binding.root.context.getString(R.string.no_network)
                } else {
                    PoloToast.showResource(
                        binding.root.context,
                        R.string.no_network,
                        duration = PoloToast.Duration.SHORT,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.history }
                .distinctUntilChanged()
                .collectLatest { list ->
                    var items = list.orEmpty()
                    // Once no more pages exist, a footer item with id "-1" is appended, so a
                    // non-empty result always grows by one row. The last item is changed in place
                    // and is shared with newItems.
                    if (!adapter.haveMoreData && items.isNotEmpty()) {
                        val newItems = items.toMutableList()
                        items.last().bottomLineVisible = false
                        // Footer item marking the end of the list
                        newItems.add(TransHistoryListItem("-1"))
                        items = newItems
                    }
                    // The diff compares the adapter's current list with the new one before it is
                    // replaced; for example, 20 old rows against 20 rows plus the footer yields
                    // one insertion. It is computed on the main thread, since lifecycleScope runs
                    // on the main dispatcher.
                    val diffResult = DiffUtil.calculateDiff(
                        TranHistoryListAdapter.TransHistoryListItemDiffCallback(
                            adapter.items,
                            items
                        )
                    )

                    // The new list is assigned before dispatchUpdatesTo, so the adapter already
                    // reports the new count when the change notifications arrive.
                    adapter.items = items
                    diffResult.dispatchUpdatesTo(adapter)

                    // The footer is added only to non-empty results, so an empty response still
                    // reaches this branch and shows the no-data view.
                    if (adapter.items.isEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.errorContainer.layout.visibility = View.VISIBLE
                        binding.errorContainer.bgImage.setImageResource(R.drawable.svg_market_no_data)
                        binding.errorContainer.hintText.text =
                            binding.root.context.getString(R.string.empty_view_no_data)
                    } else {
                        // The cursor is on the first page only after a reset, so only a fresh
                        // first page jumps back to the top; appended pages keep the scroll
                        // position.
                        if (viewModel.isFirstPage()) {
                            binding.recyclerView.scrollToPosition(0)
                        }
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.errorContainer.layout.visibility = View.GONE
                    }
                }
        }

        lifecycleScope.launch {
            // Each refresh signal ends both the pull indicator and the list's load-more loading
            // state.
            viewModel.refreshFlow.collectLatest {
                binding.pullToRefreshLayout.finishRefresh()
                binding.recyclerView.resetLoading()
            }
        }
        // Started only after every collector above is launched, so the state, error and refresh
        // signals that follow have a listener.
        binding.pullToRefreshLayout.startRefresh()
    }

    /**
     * Called by both filter sheets, pull-to-refresh and load-more, and sends the request to the
     * view model loader that matches dataType.
     */
    private fun loadHistory() {
        when (dataType) {
            DataType.SpotOrderHistory -> {
                // All three order types call loadOrders; they differ only in the order type stored
                // earlier through setOrderType.
                when (viewModel.getOrderType()) {
                    ActivitySpotHistoryVM.SpotOrderType.NORMAL -> {
                        viewModel.loadOrders()
                    }

                    ActivitySpotHistoryVM.SpotOrderType.SMART -> {
                        viewModel.loadOrders()
                    }

                    ActivitySpotHistoryVM.SpotOrderType.TRAILING_STOP -> {
                        viewModel.loadOrders()
                    }
                }
            }

            DataType.SpotTradeHistory -> {
                viewModel.loadOrderTradeHistory()
            }
            DataType.SpotBorrowingHistory -> {
                viewModel.loadBorrowingHistory()
            }
            DataType.SpotRepaymentHistory -> {
                viewModel.loadRepaymentHistory()
            }
            DataType.SpotInterestHistory -> {
                viewModel.loadInterestHistory()
            }
            else -> {
                // Data types without a loader of their own use the trade history loader.
                viewModel.loadOrderTradeHistory()
            }
        }
    }

}
