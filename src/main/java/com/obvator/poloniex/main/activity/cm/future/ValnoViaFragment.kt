/*
 * Shows a paged futures record list whose kind comes from the DataType fragment argument, for
 * example FuturesOrderHistory, FuturesFills, FuturesClosePL or FuturesRewards. setUpViews seeds
 * the view model's side, symbol and time range from the arguments, builds the side and order-type
 * sheets and hides the filters that do not apply to the current type. Every filter change calls
 * startRefresh, whose header callback resets the view model's paging cursors and then calls
 * loadHistory. loadHistory chooses the view model request and its parameters by DataType, and
 * load-more calls it again without that reset. observeData collects the view model flows to diff
 * new lists into the adapter, switch between the list, empty and no-network views, and end refresh
 * or loading.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OrderhistoryControllerBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.activity.halfYearAgoDate
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaListAdapter
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.FutureOrderTypeFilterType
import com.obvator.poloniex.main.nts.trade.SideFilterType
import com.obvator.poloniex.utils.DateUtils
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ValnoViaFragment :
  BaseFragment<OrderhistoryControllerBinding, ValnoViaVM>(OrderhistoryControllerBinding::inflate) {

  companion object {
    /**
     * Means "no filter" for side, and "not given" for the start and end time arguments, which
     * Bundle getters also return when a key is missing.
     */
    const val DEFAULT_VALUE = 0
  }

  private var symbolName: String? = null
  private var startTime: Long? = null
  private var endTime: Long? = null
  private var side: Int? = null
  var dataType: DataType = DataType.FuturesOrderHistory
  /**
   * Lazy so that the adapter is built with the dataType read in onCreate rather than the
   * FuturesOrderHistory default.
   */
  val adapter: ValnoViaListAdapter by lazy {
    ValnoViaListAdapter(dataType, ValnoViaEventHandler(this, 1), SwitchActionFunction(15), SwitchActionFunction(16))
  }

  var sideSheet: CheckBoxBottomSheet<SideFilterType>? = null
  var orderTypeSheet: CheckBoxBottomSheet<FutureOrderTypeFilterType>? = null
  var pairLabel: String? = null
  /**
   * A picked pair becomes the view model symbol and the label, then a refresh reloads the list
   * from the first page.
   */
  val searchLauncher =
    ActivitySearchActivity.getLauncher(this) { pair ->
      viewModel.symbol = pair.symbol
      binding.tvPairFilter.text = pair.symbol
      binding.pullToRefreshLayout.startRefresh()
    }
  override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
    val rootView = binding.rootView
    // Only the bottom padding changes, so the list clears the navigation bar while the other sides
    // keep their layout padding.
    rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, navigationBarHeight)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    symbolName = arguments?.getString("symbol_name")
    dataType = arguments?.getSerializable("data_type") as DataType
    symbolName = arguments?.getString("symbol_name")
    // getInt and getLong give 0 for absent keys, so these fields are non-null whenever arguments
    // exist and 0 stands for "not set".
    side = arguments?.getInt("side")
    startTime = arguments?.getLong("start_time")
    endTime = arguments?.getLong("end_time")

  }


  override fun setUpViews() {
    viewModel.side = this.side ?: DEFAULT_VALUE
    // The range is applied only when both ends are non-zero; with only one end given, the view
    // model keeps its own range and loadHistory falls back to its defaults.
    if (startTime != null && startTime != DEFAULT_VALUE.toLong()) {
      if (endTime != null && endTime != DEFAULT_VALUE.toLong()) {
        viewModel.timeRange = Date(startTime!!) to Date(endTime!!)
      }
    }
    binding.tvPairFilter.text = binding.root.context.getString(R.string.all_symbol)
    if (!symbolName.isNullOrEmpty()) {
      binding.tvPairFilter.text = symbolName
      viewModel.symbol = symbolName ?: ""
    }
    binding.ivDateFilter.setOnClickListener {
       showTimeSelector()
    }
    if(dataType == DataType.FuturesRalvoVoCapitalFlow){
      binding.tvPairFilter.text = binding.root.context.getString(R.string.time_filter)
    }
    if(dataType == DataType.FuturesRewards){
      binding.tvPairFilter.text = binding.root.context.getString(R.string.futures_transaction_type)
    }
    // The pair label opens the date sheet, not the pair search.
    binding.tvPairFilter.setOnClickListener {
       showTimeSelector()

    }

    // List order matches the value passed to each item (0 all, 1 buy, 2 sell), which the sheet
    // callback relies on by using the item's index as the side.
    val sides = arrayListOf(
      SideFilterType(
        viewModel.side == 0,
        binding.root.context.getString(R.string.all_side),
        0
      ),
      SideFilterType(viewModel.side == 1, binding.root.context.getString(R.string.buy), 1),
      SideFilterType(viewModel.side == 2, binding.root.context.getString(R.string.sell), 2),
    )
    // Shows the label of the side from the arguments; a side outside 0..2 selects nothing and
    // falls back to the "all" label.
    binding.tvSideFilter.text = sides.firstOrNull { it.selected }?.displayName ?: requireContext()
      .getString(R.string.all_side)

    sideSheet = CheckBoxBottomSheet<SideFilterType>(
      binding.root.context
    ) { _, item ->
      viewModel.side = sides.indexOf(item)
      binding.tvSideFilter.text = item.displayName
      binding.pullToRefreshLayout.startRefresh()
    }.apply {
      setItems(sides)
    }
    // Limit/market starts selected, which matches the label set just below; the view model's
    // initial orderType is not set here.
    val orderTypes = arrayListOf(
      FutureOrderTypeFilterType(
        true,
        binding.root.context.getString(R.string.limit_and_market_price),
        FutureOrderType.LimitMarket
      ),
      FutureOrderTypeFilterType(
        false,
        binding.root.context.getString(R.string.future_page_stop_order),
        FutureOrderType.Trigger
      ),
      FutureOrderTypeFilterType(
        false,
        binding.root.context.getString(R.string.tp_and_sl),
        FutureOrderType.TpSl
      )
    )
    orderTypeSheet = CheckBoxBottomSheet<FutureOrderTypeFilterType>(
      binding.root.context
    ) { _, item ->
      viewModel.orderType = item.orderType
      binding.tvOrdertypeFilter.text = item.displayName
      binding.pullToRefreshLayout.startRefresh()
    }.apply {
      setItems(orderTypes)
    }

    binding.tvOrdertypeFilter.setOnClickListener {
      orderTypeSheet?.show()

    }
    binding.tvOrdertypeFilter.text = binding.root.context.getString(R.string.limit_and_market_price)

    binding.tvSideFilter.setOnClickListener {
      sideSheet?.show()

    }
    // 默认隐藏底部
    when (dataType) {

      // Order history keeps both the side and order-type filters.
      DataType.FuturesOrderHistory -> {
        binding.lineTopDivide.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
      }

      DataType.FuturesFills -> {
        binding.lineTopDivide.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
        binding.tvOrdertypeFilter.visibility = View.GONE
      }

      DataType.FuturesClosePL -> {
        binding.lineTopDivide.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
        binding.tvOrdertypeFilter.visibility = View.GONE
        binding.tvSideFilter.visibility = View.GONE
      }

      DataType.FuturesPositionHistory -> {
        binding.lineTopDivide.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
        binding.tvOrdertypeFilter.visibility = View.GONE
        binding.tvSideFilter.visibility = View.GONE
      }

      DataType.FuturesRewards -> {
        binding.tvOrdertypeFilter.visibility = View.GONE
        binding.tvSideFilter.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
        // The date icon is shown for rewards only; every type in the else branch hides it, and the
        // remaining types keep the layout's default.
        binding.ivDateFilter.visibility = View.VISIBLE
        binding.lineTopDivide.visibility = View.GONE
      }
      else -> {
        binding.tvOrdertypeFilter.visibility = View.GONE
        binding.tvSideFilter.visibility = View.GONE
        binding.cbHideOther.visibility = View.GONE
        binding.ivDateFilter.visibility = View.GONE
        binding.lineTopDivide.visibility = View.GONE
      }
    }
    viewModel.getContractInfos()
    adapter.noMoreDataText = ("")
    binding.tvBottomHint.background = DrawableUtils.createRoundedDrawable(
      binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
      binding.root.context.getThemeColorOrNull(R.attr.design_cardBackground)!!
    )
    // The hint gives the span the date sheet allows: 180 days for fills and 90 days for every
    // other type, paired with maxRangeDays 179 or 89 in showTimeSelector.
    binding.tvBottomHint.text =
      if (dataType == DataType.FuturesFills) binding.root.context.getString(R.string.record_select_range_tip,"180")
      else binding.root.context.getString(R.string.record_select_range_tip,"90")
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.rootView.context)
    binding.recyclerView.adapter = adapter
    binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
      // Resets every paging cursor used by any DataType branch, so loadHistory asks for the first
      // page whichever request it makes.
      override fun onHeaderRefresh() {
        // Clears the error view up front; the requestFlow or history collectors show it again if
        // the new load fails or returns nothing.
        binding.recyclerView.scrollToPosition(0)
        viewModel.isFirstPage = true
        viewModel.pageIndex = 1
        viewModel.lastRecordId = 0
        viewModel.fromRecordId = "0"
        viewModel.fromOffset = 0L
        loadHistory()
        binding.recyclerView.visibility = View.VISIBLE
        binding.errorContainer.layout.visibility = View.GONE

      }
    })
    binding.cbHideOther.setOnCheckedChangedAction {
      binding.pullToRefreshLayout.startRefresh()
    }
    binding.recyclerView.setOnLoadMoreListener(object :
      LoadMoreRecyclerView.LoadMoreListener {
      override fun onLoadMore() {
        // Keeps the cursors left by the last page so that loadHistory continues from them.
        viewModel.isFirstPage = false
        loadHistory()

      }
    })
  }

  override fun observeData() {
    lifecycleScope.launch {
      viewModel.state.map { it.hasMore }.collectLatest {
        binding.recyclerView.setHaveMoreData(it)
      }
    }
    lifecycleScope.launch {
      // Each emission is handled as a failed request. An empty list is replaced by the full-screen
      // no-network view, while a list that already has items stays and only a toast is shown.
      viewModel.requestFlow.collectLatest {
        binding.pullToRefreshLayout.finishRefresh()
        if (adapter.items.isEmpty()) {
          binding.recyclerView.visibility = View.GONE
          binding.errorContainer.layout.visibility = View.VISIBLE
          binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_wifi)
          binding.errorContainer.hintText.text = binding.root.context.getString(R.string.nowifi)
        } else {
          PoloToast.showResource(
            binding.root.context,
            R.string.nowifi,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
          )
        }
      }
    }
    lifecycleScope.launch {
      viewModel.state.map { it.history }.distinctUntilChanged().collectLatest {
        var data = it.orEmpty()
        // Append the footer item unless the adapter is still loading
        if (!adapter.loading && data.isNotEmpty()) {
          data.last().bottomLineVisible = false
          // The "-1" item is the footer. `+` builds a new list, so the emitted list does not grow,
          // but the last item is still changed in place.
          data = data + ValnoViaListItem("-1")
        }
        // The diff is computed against the old items before they are replaced; swapping them first
        // would compare the new list with itself and dispatch no changes.
        val diffResult = DiffUtil.calculateDiff(
          adapter.ValnoViaListItemDiffCallback(
            adapter.items,
            data
          )
        )
        adapter.items = data
        diffResult.dispatchUpdatesTo(adapter)
        if (adapter.items.isEmpty()) {
          binding.recyclerView.visibility = View.GONE
          binding.errorContainer.layout.visibility = View.VISIBLE
          binding.errorContainer.bgImage.setImageResource((R.drawable.svg_market_no_data))
          binding.errorContainer.hintText.text = binding.root.context.getString(R.string.empty_view_no_data)
        }else{
          // Only a first-page result scrolls back to the top, so load-more appends without moving
          // the user.
          if(viewModel.isFirstPage){
            binding.recyclerView.scrollToPosition(0)
          }
          binding.recyclerView.visibility = View.VISIBLE
          binding.errorContainer.layout.visibility = View.GONE
        }
      }
    }
    lifecycleScope.launch {
      viewModel.refreshFlow.collectLatest {
        // Ends both the pull-to-refresh and the load-more spinners.
        binding.pullToRefreshLayout.finishRefresh()
        binding.recyclerView.resetLoading()

      }
    }

    lifecycleScope.launch {
      viewModel.state.mapNotNull { it.pairLiveData }.distinctUntilChanged().collectLatest {
        // If no contract matches the selected symbol, the label is left as it is; a match without
        // kuMexInfo shows the "all symbols" text.
        it.firstOrNull { item -> item.symbol == viewModel.symbol }?.let { data ->
          binding.tvPairFilter.text = data.kuMexInfo?.showSymbol(requireContext())
            ?: binding.root.context.getString(R.string.all_symbol)
        }
      }
    }
    // The first load goes through the same header-refresh path, so the cursors are reset before
    // the first request.
    binding.pullToRefreshLayout.startRefresh()

  }

  fun loadHistory() {
    // Page size used by the close-P&L request (maxCount) and the fund-record request (limit).
    val pageSize = 20
    if (dataType == DataType.FuturesOrderHistory) {
      // Limit and market history is bounded by quarterAgoDate; trigger and TP/SL history use
      // buildRecordParams with 1 or 2 instead.
      val historyParamsQuarter = viewModel.buildHistoryParams(quarterAgoDate)
      when (viewModel.orderType) {
        FutureOrderType.LimitMarket-> {
          viewModel.viewModelScope.launch { viewModel.getHistoryNormalOrder(historyParamsQuarter) }

        }
        FutureOrderType.Trigger-> {
          val params = viewModel.buildRecordParams(1)
          viewModel.viewModelScope.launch { viewModel.getHistorySmartOrder(params) }
        }
        FutureOrderType.TpSl-> {
          val params = viewModel.buildRecordParams(2)
          viewModel.viewModelScope.launch { viewModel.getHistorySmartOrder(params) }
        }
      }
    } else if (dataType == DataType.FuturesFills) {
      // Fills look back half a year, unlike the quarter used by the other types; this matches the
      // 180-day hint.
      val historyParamsHalfYear = viewModel.buildHistoryParams(halfYearAgoDate)
      viewModel.getTradeRecord(historyParamsHalfYear)
    } else if (dataType == DataType.FuturesClosePL) {
      val params = mutableMapOf<String, Any>()
      if (viewModel.symbol.isNotEmpty()) {
        // For example, "BTC_USDT" is sent as "BTCUSDT"; an empty symbol sends no symbol key,
        // meaning all pairs.
        params["symbol"] = viewModel.symbol.replace("_", "")
      }
      // A lastRecordId of 0 (set by the header refresh) requests the first page with forward=true;
      // any other value is sent as the offset for the next page.
      if (viewModel.lastRecordId == 0) {
        params["forward"] = true
      } else {
        params["offset"] = viewModel.lastRecordId

      }
      // Without a chosen range, the request spans from a quarter ago to the end of today.
      params["beginTime"] = viewModel.timeRange.first?.time ?: quarterAgoDate.time
      params["endTime"] = viewModel.timeRange.second?.time ?: DateUtils.endOfToday().time
      params["maxCount"] = pageSize
      viewModel.getRealisedHist(params)


    } else if (dataType == DataType.FuturesRalvoVoCapitalFlow) {
      // This request takes no parameters from here, so the filters and cursors above do not reach
      // it.
      viewModel.viewModelScope.launch { viewModel.loadCopyTradeCapitalData() }

    } else {
      val params = mutableMapOf<String, Any>()
      // The fromRecordId cursor ("0" after a refresh) is sent as from, and type is added only when
      // the view model holds a non-null nextCursor.
      params["from"] = viewModel.fromRecordId
      params["sTime"] = viewModel.timeRange.first?.time ?: quarterAgoDate.time
      params["eTime"] = viewModel.timeRange.second?.time ?: DateUtils.endOfToday().time
      params["limit"] = pageSize
      viewModel.nextCursor?.let { params["type"] = it }
      viewModel.viewModelScope.launch { viewModel.getFundRecord(params) }
    }

  }

  fun showTimeSelector() {
    // The sheet opens on the current range, or on the default lookback (half a year for fills, a
    // quarter otherwise) up to the end of today.
    TimeSelectBottomSheet(
      binding.root.context,
      maxRangeDays = if(dataType == DataType.FuturesFills) 179 else 89,
      isSixMonthLimit = dataType == DataType.FuturesFills,
      onDateSelected = { start, end ->
        // The sheet gives yyyy-MM-dd days; the range covers both days in full.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        viewModel.timeRange = format.parse(start)!!.toCalendar().dayBoundary(true).time to
          format.parse(end)!!.toCalendar().dayBoundary(false).time
        binding.pullToRefreshLayout.startRefresh()
      }
    ).showWithRange(
      (viewModel.timeRange.first ?: if (dataType == DataType.FuturesFills) halfYearAgoDate else quarterAgoDate).toCalendar(),
      (viewModel.timeRange.second ?: DateUtils.endOfToday()).toCalendar()
    )
  }

}
