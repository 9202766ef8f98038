/*
 * Shows one spot order's details and the list of trades that filled it. setUpViews reads a
 * TransHistoryListItem from the fragment arguments, fills the header from it once, and registers a
 * pull-to-refresh listener that asks the view model for the trades of that order's orderId.
 * observeData collects the view model's trade list, diffs it into TradeDetailListAdapter, sums
 * fees per fee currency and trade amounts, and ends the refresh animation whenever refreshFlow
 * emits. quoteCurrency is the one piece of state both sides share: it is written while the header
 * is filled and read when the trade total is rebuilt.
 */
package com.obvator.poloniex.main.activity.cm.spot

import android.graphics.Paint
import app.listener.ClickDispatcher
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradedetailControllerBinding
import com.obvator.poloniex.main.transhistory.adapter.TradeDetailListAdapter
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ActivitySpotDetailFragment :
    BaseFragment<TradedetailControllerBinding, ActivitySpotDetailVM>(TradedetailControllerBinding::inflate) {
    /**
     * The order shown by this screen, read under the "item" argument key; when it is null no
     * header field is filled and a pull-to-refresh requests nothing.
     */
    private var item: TransHistoryListItem? = null

    /**
     * Second half of the "_"-separated symbol, used as the unit suffix for prices, conditions and
     * totals; it stays empty until setUpViews parses a symbol, so a total built before that ends
     * in a bare space.
     */
    private var quoteCurrency: String = ""
    /**
     * Starts with an explicitly empty list, so the first diff in observeData compares against
     * nothing and reports every trade as inserted.
     */
    private val tradeAdapter by lazy { TradeDetailListAdapter().apply { items = emptyList() } }

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    /**
     * Insets become padding on the root so the content sits between the status bar and the
     * navigation bar; left and right padding are forced to zero.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(topHeight: Int, bottomHeight: Int) {
        binding.root.setPadding(0, topHeight, 0, bottomHeight)
    }

    /**
     * Exactly one of the error container and the trade list is visible at a time; the caller sets
     * the error image and text separately.
     */
    private fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            binding.llErrorContainer.visibility = View.VISIBLE
            binding.recyclerTradeList.visibility = View.GONE
        } else {
            binding.llErrorContainer.visibility = View.GONE
            binding.recyclerTradeList.visibility = View.VISIBLE
        }
    }

    override fun setUpViews() {
        // The key "item" must match the one used when the fragment's arguments are built,
        // otherwise item stays null and the header keeps its layout defaults.
        item = arguments?.getParcelable("item")

        // Back navigation finishes the whole hosting activity rather than popping a fragment back
        // stack.
        binding.toolbarContainer.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = { requireActivity().finish() }
        )
        binding.toolbarContainer.setNavigationIcon(R.drawable.svg_back_arrow)
        binding.recyclerTradeList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerTradeList.adapter = tradeAdapter

        binding.tvMarginType.setOnClickListener(ClickDispatcher(this, 21))

        // A refresh only does work when both item and its orderId are non-null; the view model
        // calls the lambda when the request is done.
        binding.swipeRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                item?.let { item ->
                    item.orderId?.let {
                        viewModel.getTradeDetailList(it){
                            // viewModelScope runs on the main dispatcher, so launching there puts
                            // finishRefresh on the UI thread whatever thread the completion
                            // callback is invoked from.
                            viewModel.viewModelScope.launch {
                                binding.swipeRefresh.finishRefresh()
                            }
                        }
                    }
                }

            }
        })
        // item.date is parsed as epoch milliseconds and formatted in the device's default locale
        // and time zone.
        item?.let { item ->
            val thatDate: String =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(item.date.toLong()))
            binding.tvDate.text = thatDate

            // For a symbol such as "BTC_USDT" this gives base "BTC" and quote "USDT"; a symbol
            // with no "_" makes the index 1 lookup below throw IndexOutOfBoundsException.
            val baseCurrency = item.symbol.split("_")[0]
            quoteCurrency = item.symbol.split("_")[1]

            // "BTC_USDT" is displayed as "BTC/USDT".
            binding.tvPair.text = item.symbol.replace("_", "/")
            binding.tvTypeHint.text =
                "${binding.root.context.getString(R.string.type)} | ${binding.root.context.getString(R.string.side)}"
            binding.tvAmountHint.text =
                binding.root.context.getString(R.string.filled) + " | " + binding.root.context.getString(R.string.amount)

            // orderTypeStr is only used for the "Stop" check further down, so that check depends
            // on StringUtils.capitalizeWords turning the raw type into text containing "Stop".
            val orderTypeStr: String =
                StringUtils.capitalizeWords(item.orderType) + " " + StringUtils.capitalizeWords(item.orderSide)

            // The match is exact, so any side other than "BUY", including a lowercase "buy", is
            // treated as a sell both here and in the branch below.
            val isBuy = "BUY" == item.orderSide

            binding.tvMarginType.background = DrawableUtils.createRoundedDrawable(
                binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                binding.root.context.getThemeColor(R.attr.design_green10, R.color.transparent) // Background color
            )

            // sign prefixes the stop price in the trigger condition: a buy stop reads as "price ≥
            // stop" and a sell stop as "price ≤ stop".
            val sideStr: String
            val sign: String
            if (item.orderSide == "BUY") {
                binding.root.context.getThemeColorOrNull(R.attr.design_greenFill)?.let {
                    binding.tvType.setTextColor(it)
                }
                binding.tvType.background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(2F),
                    binding.root.context.getThemeColor(R.attr.design_green10, R.color.transparent)
                )
                sideStr = binding.root.context.getString(R.string.buy)
                sign = "≥"
            } else {
                binding.root.context.getThemeColorOrNull(R.attr.design_redFill)?.let {
                    binding.tvType.setTextColor(it)
                }
                binding.tvType.background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(2F),
                    binding.root.context.getThemeColor(R.attr.design_red10, R.color.transparent)
                )
                sideStr = binding.root.context.getString(R.string.sell)
                sign = "≤"
            }

            // Only loan orders show the borrow row and the margin badge. A buy borrows the quote
            // currency and a sell borrows the base one, so for BTC_USDT a buy shows "… USDT" and a
            // sell shows "… BTC".
            val loan = item.loan
            val borrow = item.borrow

            if (loan) {
                binding.tvBorrowHint.visibility = View.VISIBLE
                binding.tvBorrow.visibility = View.VISIBLE
                binding.tvMarginType.visibility = View.VISIBLE

                if (isBuy) {
                    binding.tvBorrow.text = FormatUtils.addThousandsSeparators(borrow) + " " + quoteCurrency
                } else {
                    binding.tvBorrow.text = FormatUtils.addThousandsSeparators(borrow) + " " + baseCurrency
                }
            } else {
                binding.tvBorrowHint.visibility = View.GONE
                binding.tvBorrow.visibility = View.GONE
                binding.tvMarginType.visibility = View.GONE
            }


            // Grey text on a grey pill is used for canceled, failed, triggered, partially canceled
            // and pending-cancel states, and green on a green pill for filled and partially
            // filled. An orderState not listed here leaves tvOrderStete exactly as the layout
            // defines it.
            when (item.orderState) {
                "CANCELED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.order_canceled)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_canceled,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_grayBackground, R.color.transparent) // Background color
                    )
                }
                "FILLED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.trade_page_Filled)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_filled,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)

                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_green10, R.color.transparent) // Background color
                    )
                }
                "FAILED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.failed)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.background_order_stated_failed,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_grayBackground, R.color.transparent) // Background color
                    )
                }
                "PARTIALLY_FILLED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.order_party_filled)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_partial_filled,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)

                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_green10, R.color.transparent) // Background color
                    )
                }
                "PARTIALLY_CANCELED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.order_party_canceled)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_canceled,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text500)!!)

                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_grayBackground, R.color.transparent) // Background color
                    )
                }
                "TRIGGERED" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.triggered)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_trigger,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text500)!!)

                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_grayBackground, R.color.transparent) // Background color
                    )
                }
                "PENDING_CANCEL" -> {
                    binding.tvOrderStete.text = binding.root.context.getString(R.string.order_pending_cancel)
                    binding.tvOrderStete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.svg_icon_state_canceled,
                        0,
                        0,
                        0
                    )
                    binding.tvOrderStete.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text500)!!)

                    binding.tvOrderStete.background = DrawableUtils.createRoundedDrawable(
                        binding.root.resources.getDimension(R.dimen.design_100dp), // Corner radius
                        binding.root.context.getThemeColor(R.attr.design_grayBackground, R.color.transparent) // Background color
                    )
                }
            }

            // Stop orders show the trigger condition instead of the average price
            if (!orderTypeStr.contains("Stop")) {
                // The condition row and the average-price row are mutually exclusive; both texts
                // are still filled below, whichever one is hidden.
                binding.tvContionHint.visibility = View.GONE
                binding.tvContion.visibility = View.GONE
                binding.tvAvgpriceHint.visibility = View.VISIBLE
                binding.tvAvgprice.visibility = View.VISIBLE
            } else {
                binding.tvContionHint.visibility = View.VISIBLE
                binding.tvContion.visibility = View.VISIBLE
                binding.tvAvgpriceHint.visibility = View.GONE
                binding.tvAvgprice.visibility = View.GONE
            }

            // isTrigger is set only for STOP and MARKET, the two types without a limit price, so
            // their price row shows the market-price label instead of item.price. STOP_LIMIT keeps
            // its limit price, and an unlisted type leaves tvType unset.
            var isTrigger = false
            when (item.orderType) {
                "LIMIT" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.limit) + " " + sideStr
                }
                "LIMIT_MAKER" -> {
                    binding.tvType.text = if (isBuy)  binding.root.context.getString(R.string.limit_maker_buy) else binding.root.context.getString(R.string.limit_maker_sell)
                }
                "STOP" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.stop_market) + " " + sideStr
                    isTrigger = true
                }
                "STOP_LIMIT" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.stop_limit) + " " + sideStr
                }
                "MARKET" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.market_price) + " " + sideStr
                    isTrigger = true
                }
                else -> {}
            }

            // Set for every order even when the row is hidden; a buy stop of 30000 on BTC_USDT
            // reads "≥30000 USDT".
            binding.tvContion.text = sign + item.stop + " " + quoteCurrency

            if (isTrigger) {
                binding.tvPrice.text = binding.root.context.getString(R.string.market_price)
            } else {
                binding.tvPrice.text = item.price + " " + quoteCurrency
            }

            // avgPrice, price, filledQuantity and amount are appended as given, without the
            // thousands separators applied to the borrow amount.
            binding.tvAvgprice.text = item.avgPrice + " " + quoteCurrency


            //已成交/总数量
            binding.tvFillAndAmount.text =
                item.filledQuantity + " " + baseCurrency + " | " + item.amount + " " + baseCurrency
            // This header total is only provisional: when the trade list is non-empty, observeData
            // replaces it with the sum of the trade amounts.
            binding.tvTotal.text = item.total + " " + quoteCurrency
        }
    }



    /**
     * Sets up both collectors before calling startRefresh, so the refresh end and the first trade
     * list are both observed.
     */
    override fun observeData() {
        //监听trade detail list刷新
        lifecycleScope.launch {
            // map and distinctUntilChanged mean only a change to tradeDetailList re-renders; other
            // state changes are ignored, and a null list is handled like an empty one.
            viewModel.state
                .map { it.tradeDetailList }
                .distinctUntilChanged()
                .collectLatest { tradeDetailList ->
                    val orderTradeBean = tradeDetailList ?: emptyList()
                    // 计算和应用列表差异
                    val result = DiffUtil.calculateDiff(
                        TradeDetailListAdapter.OrderTradeBeanDiffCallback(tradeAdapter.items, orderTradeBean)
                    )
                    // The diff above is computed against the old items. The list must be
                    // swapped before dispatchUpdatesTo so the adapter reports the new item count
                    // while the updates are applied.
                    tradeAdapter.items = orderTradeBean
                    result.dispatchUpdatesTo(tradeAdapter)
                    // With no trades the no-data view is shown, and the fee and total texts keep
                    // whatever they showed before.
                    if (orderTradeBean.isEmpty()) {
                        showEmptyView(true)
                        binding.ivError.setImageResource(R.drawable.svg_market_no_data) // 显示提示语
                        binding.tvError.text = binding.root.context.getString(R.string.empty_view_no_data)
                    } else {
                        showEmptyView(false)

                        // Each Asset Fee statistics
                        val feesMap = HashMap<String, Double>()
                        val noVipFeesMap = HashMap<String, Double>()
                        // Running sum of trade amounts; it is shown in the quote currency, so each
                        // trade's amount is treated as a quote-side value.
                        var sumAmounts = 0.0

                        // Groups digits in threes, keeps at least one integer digit and up to 15
                        // fraction digits, and drops trailing zeros. With default-locale symbols
                        // and HALF_EVEN rounding, 1234.5 prints as "1,234.5" in a US locale.
                        val formatter: NumberFormat =
                            DecimalFormat("###,###,###,##0.###############")

                        // Both maps receive the same keys in the same order, so their HashMap
                        // iteration orders match. The two texts built below therefore list
                        // currencies alike and differ only where the amounts differ.
                        for (trade in orderTradeBean) {
                            sumAmounts = BigDecimal(sumAmounts).add(BigDecimal(trade.amount)).toDouble()

                            // sum of each fee
                            if (feesMap.containsKey(trade.feeCurrency)) {
                                val localAmount = feesMap[trade.feeCurrency]
                                if (localAmount != null) {
                                    val newAmount: Double = BigDecimal(trade.feeAmount).add(BigDecimal(localAmount)).toDouble()
                                    feesMap[trade.feeCurrency] = newAmount
                                }
                            } else {
                                feesMap[trade.feeCurrency] = trade.feeAmount.toDouble()
                            }

                            // sum of each noVipFee
                            if (noVipFeesMap.containsKey(trade.feeCurrency)) {
                                val localAmount = noVipFeesMap[trade.feeCurrency]
                                if (localAmount != null) {
                                    val newAmount: Double = BigDecimal(trade.noVipFeeAmount).add(BigDecimal(localAmount)).toDouble()
                                    noVipFeesMap[trade.feeCurrency] = newAmount
                                }
                            } else {
                                noVipFeesMap[trade.feeCurrency] = trade.noVipFeeAmount.toDouble()
                            }

                        }

                        val feeSB = StringBuilder()

                        for ((key, value) in feesMap) {
                            feeSB.append("${formatter.format(value)} $key | ")
                        }
                        // Trims the trailing " | " after the last currency. The list is non-empty
                        // here, so at least one entry was appended and the start index is never
                        // negative.
                        feeSB.delete(feeSB.length - 3, feeSB.length)
                        binding.tvFee.text = feeSB.toString()

                        val noVipFeeSB = StringBuilder()


                        // Always No Vip
                        for ((key, value) in noVipFeesMap) {
                            noVipFeeSB.append("${formatter.format(value)} $key | ")
                        }
                        noVipFeeSB.delete(noVipFeeSB.length - 3, noVipFeeSB.length)
                        binding.tvFeeOriginal.text = noVipFeeSB.toString()

                        // The struck-through non-VIP fee is shown only when its formatted text
                        // differs from the charged fee; equal text hides it.
                        if (feeSB.toString() != noVipFeeSB.toString()) {
                            updateSummaryVisibility(true)
                        } else {
                            updateSummaryVisibility(false)
                        }
                        // The sum is formatted with the same pattern as the fees, so 1500.25
                        // prints as "1,500.25 USDT" for a USDT quote.
                        binding.tvTotal.text = formatter.format(sumAmounts) + " " + quoteCurrency
                    }
                }
        }
        // refresh完成
        lifecycleScope.launch {
            // Each refreshFlow emission ends the pull-to-refresh animation, independently of the
            // completion callback registered in setUpViews.
            viewModel.refreshFlow.collectLatest {
                binding.swipeRefresh.finishRefresh()
            }
        }
        // Opening the screen starts a refresh straight away, and the listener registered in
        // setUpViews is what requests the trade list.
        binding.swipeRefresh.startRefresh()
    }


    /**
     * The strike-through flag is OR-ed in on every call, so repeated calls leave it set whether
     * the row is shown or hidden. After showing the row, a relayout of tvSuper is queued to run
     * after the visibility change is processed.
     */
    private fun updateSummaryVisibility(isShow: Boolean) {
        if (isShow) {
            binding.tvSuper.visibility = View.VISIBLE
            binding.tvFeeOriginal.visibility = View.VISIBLE
        } else {
            binding.tvSuper.visibility = View.GONE
            binding.tvFeeOriginal.visibility = View.GONE
        }
        binding.tvFeeOriginal.paintFlags = binding.tvFeeOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (isShow) {
            binding.tvSuper.post {
                binding.tvSuper.requestLayout()
            }
        }
    }

    companion object {
        const val classInit = 0
    }
}
