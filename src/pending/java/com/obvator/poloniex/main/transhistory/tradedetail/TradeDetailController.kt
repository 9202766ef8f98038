/*
 * Shows the detail screen for one order from the transaction history: header fields come from the
 * HistoryListItem given to the secondary constructor, and the list of fills comes from
 * TradeDetailViewModel. initViews binds the item first, which sets currencyPair and orderNumber on
 * the view model, and only then calls loadTrades, so the fetch uses that order number. bindEvents
 * routes the view model's trades and apiError events to onTradesLoaded and onLoadFailed, which
 * stop the refresh spinner and switch between list, empty and error states. quoteCurrency is
 * written while binding the item and read again when the fetched trades overwrite the total and
 * fee rows.
 */
package com.obvator.poloniex.main.transhistory.tradedetail

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getAttributeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeDetailBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.transhistory.adapter.TradeDetailAdapter
import com.obvator.poloniex.main.transhistory.model.HistoryListItem
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TradeDetailController() : BaseMvvmController<TradeDetailBinding, TradeDetailViewModel>() {

    /**
     * The viewModels lambda reads this factory, so it has to be assigned before the view model is
     * first created.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: TradeDetailViewModel by viewModels { viewModelFactory }

    override val layoutId = R.layout.trade_detail
    override val contentMode = 1

    /**
     * Stays empty until bindHistoryItem runs; without a history item, amounts are printed with no
     * currency suffix.
     */
    private var quoteCurrency: String = ""

    private val adapter by lazy {
        TradeDetailAdapter()
    }

    /**
     * Null when the no-argument constructor is used; initViews then skips binding and orderNumber
     * stays empty.
     */
    private var historyListItem: HistoryListItem? = null

    constructor(historyListItem: HistoryListItem) : this() {
        this.historyListItem = historyListItem
    }

    override fun initViews() {
        binding.toolbarContainer.setupToolbar(ToolbarMode.BACK, backButtonCallback = {
            router?.popCurrentController()
        })
        binding.toolbarContainer.setNavigationIcon(R.drawable.v4_icon_back)
        binding.rvTrades.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvTrades.adapter = adapter

        // Must run before loadTrades below, because binding is what sets orderNumber on the view
        // model.
        historyListItem?.let {
            bindHistoryItem(it)
        }

        // The first load is not started by a pull gesture, so the spinner is switched on by hand;
        // onTradesLoaded or onLoadFailed switch it off.
        binding.refreshLayout.isRefreshing = true

        viewModel.loadTrades()
    }

    @SuppressLint("SetTextI18n")
    override fun bindEvents() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadTrades()
        }

        viewModel.apiError.observe(this) {
            onLoadFailed(it)
        }
        viewModel.trades.observe(this) {
            onTradesLoaded(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops pending subscriptions so a late fetch result is not delivered after the controller
        // is destroyed.
        viewModel.clear()
    }

    @SuppressLint("SetTextI18n")
    private fun bindHistoryItem(historyItem: HistoryListItem) {
        viewModel.currencyPair = historyItem.pair
        viewModel.orderNumber = historyItem.orderNumber
        // The timestamp is read as milliseconds since the epoch; a non-numeric string makes toLong
        // throw NumberFormatException.
        val date = Date(historyItem.timestamp.toLong())
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
        binding.tvTime.text = time

        // The pair is split on "_", so "BTC_USDT" gives base BTC and quote USDT; a pair with no
        // "_" makes the index 1 lookup throw.
        val pair = historyItem.pair.split("_")
        val baseCurrency = pair[0]
        quoteCurrency = historyItem.pair.split("_")[1]

        binding.tvBaseCurrency.text = baseCurrency
        binding.tvQuoteCurrency.text = "/$quoteCurrency"
        binding.tvStatus.text = binding.root.context.getString(R.string.trade_detail_status_pending) + " | " + binding.root.context.getString(R.string.app_common_open)
        binding.tvFeeLabel.text = binding.root.context.getString(R.string.order_detail_fee_deduct_coin) + " | " + binding.root.context.getString(R.string.app_trading_parameter_maker)

        // A case-insensitive substring test, so any orderType containing "stop" counts; it decides
        // whether the stop-price row or the amount row is shown.
        val isStop = historyItem.orderType.contains(KEY_STOP, ignoreCase = true)
        var orderTypeTxt = ""
        var stopSymbol = ""

        // Only an exact "BUY" counts as a buy; every other side value, including lowercase, takes
        // the sell styling.
        val isSide =  TYPE_BUY == historyItem.side
        if (historyItem.side == TYPE_BUY) {
            // The attribute colour can come back null, and then the type label keeps its current
            // colour and background.
            val colorRes = binding.root.context.getAttributeColor(R.attr.design_tealTextColor)
            colorRes?.let {
                binding.tvType.setTextColor(colorRes)
                binding.tvType.background = DrawableUtils.getBackgroundDrawable(
                    android.R.color.transparent,
                    colorRes,
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(3f).toFloat()
                )
            }
            orderTypeTxt = binding.root.context.getString(R.string.buy)
            // The stop price is prefixed with ≥ for buys and ≤ for sells.
            stopSymbol = "\u2265"
        } else {
            val colorRes = binding.root.context.getAttributeColor(R.attr.design_redTextColor)
            colorRes?.let {
                binding.tvType.setTextColor(colorRes)
                binding.tvType.background = DrawableUtils.getBackgroundDrawable(
                    android.R.color.transparent,
                    colorRes,
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(3f).toFloat()
                )
            }
            orderTypeTxt = binding.root.context.getString(R.string.sell)
            stopSymbol = "\u2264"
        }

        if (isStop) {
            binding.tvStopPriceLabel.visibility = View.VISIBLE
            binding.tvStopPrice.visibility = View.VISIBLE
            binding.tvAmountLabel.visibility = View.GONE
            binding.tvAmount.visibility = View.GONE
        } else {
            binding.tvStopPriceLabel.visibility = View.GONE
            binding.tvStopPrice.visibility = View.GONE
            binding.tvAmountLabel.visibility = View.VISIBLE
            binding.tvAmount.visibility = View.VISIBLE
        }

        // Market and stop-market orders have no fixed price
        var isMarketType = false

        // Matching uses type, not orderType, and is exact; a type outside these five leaves the
        // label text unchanged and the price shown as a number.
        when (historyItem.type) {
            TYPE_STOP_LIMIT -> {
                binding.tvType.text = binding.root.context.getString(R.string.transaction_record_stop_limit) + ' ' + orderTypeTxt
            }
            TYPE_LIMIT_MAKER -> {
                // Limit-maker orders use a single string per side instead of appending the buy or
                // sell word.
                val stringId = if (isSide) {
                    R.string.transaction_record_limit_maker_buy
                } else {
                    R.string.transaction_record_limit_maker_sell
                }
                binding.tvType.text = binding.root.context.getString(stringId)
            }
            TYPE_LIMIT -> {
                binding.tvType.text = binding.root.context.getString(R.string.app_common_limit) + ' ' + orderTypeTxt
            }
            TYPE_STOP -> {
                isMarketType = true
                binding.tvType.text = binding.root.context.getString(R.string.order_detail_stop_market) + ' ' + orderTypeTxt
            }
            TYPE_MARKET -> {
                isMarketType = true
                binding.tvType.text = binding.root.context.getString(R.string.app_common_market) + ' ' + orderTypeTxt
            }
        }
        // Set even when the stop row is hidden, so switching visibility alone is enough.
        binding.tvStopPrice.text = "$stopSymbol${historyItem.stopPrice} $quoteCurrency"

        if (isMarketType) {
            binding.tvPrice.text = binding.root.context.getString(R.string.app_common_market)
        } else {
            binding.tvPrice.text = "${historyItem.price} $quoteCurrency"
        }
        binding.tvAmount.text = "${historyItem.amount} $quoteCurrency"
        // Shows the filled amount in base currency and the filled total in quote currency, for
        // example "0.5 BTC | 15000 USDT".
        binding.tvFilled.text = "${historyItem.filledAmount} $baseCurrency" + " | " + "${historyItem.filledTotal}" + " $quoteCurrency"
        binding.tvTotal.text = "${historyItem.total} $quoteCurrency"
        // Fee and total from the history item are provisional; onTradesLoaded replaces both when
        // trades arrive.
        binding.tvFee.text = "${historyItem.feeAmount} $quoteCurrency"
    }

    private fun onLoadFailed(isSecurityRisk: Boolean?) {
        binding.refreshLayout.isRefreshing = false
        // The full error view is used only when nothing is listed yet; otherwise the existing rows
        // stay and a toast reports the failure.
        if (adapter.items.isEmpty()) {
            viewModel.emptyState.set(true)
            showErrorView()
        } else {
            ToastUtils.w(binding.root.context.getString(R.string.order_list_get_info_fail))
        }
    }

    private fun onTradesLoaded(trades: List<OrderTradeBean>) {
        binding.refreshLayout.isRefreshing = false
        // Items are replaced before the empty check, so an empty result also clears rows from an
        // earlier load.
        adapter.items = trades
        if (trades.isEmpty()) {
            viewModel.emptyState.set(true)
            showEmptyView()
        } else {
            viewModel.emptyState.set(false)
            // Fees are summed per fee currency, because fills of one order can charge fees in
            // different coins.
            val feesMap = HashMap<String, Double>()
            var totalAmount = 0.0
            // Groups digits in threes, keeps at least one integer digit and up to 15 fraction
            // digits with no trailing zeros, using the default locale's symbols; 1234.50 prints as
            // "1,234.5".
            val format = DecimalFormat("###,###,###,##0.###############")
            trades.forEach {
                // Each addition goes through BigDecimal but is converted back to Double, so the
                // running total is still held as a double.
                totalAmount = BigDecimal(totalAmount).add(BigDecimal(it.amount)).toDouble()
                if (feesMap.containsKey(it.feeCurrency)) {
                    val currentVal = feesMap[it.feeCurrency]
                    currentVal?.let { current ->
                        feesMap[it.feeCurrency] = BigDecimal(it.feeAmount).add(BigDecimal(current)).toDouble()
                    }
                } else {
                    feesMap[it.feeCurrency] = it.feeAmount.toDouble()
                }
            }
            val sb = StringBuilder()
            // Currencies appear in HashMap iteration order, not in the order of the trades.
            feesMap.entries.forEach {
                val currency = it.key
                sb.append(format.format(it.value)).append(" ").append(currency).append(" | ")
            }
            // Removes the trailing " | ", which is three characters; the map has at least one
            // entry here because the trades list is not empty. For example, "0.1 BTC | 0.2 USDT |
            // " becomes "0.1 BTC | 0.2 USDT".
            sb.delete(sb.length - 3, sb.length)
            binding.tvFee.text = sb.toString()
            // The total is the sum of the trades' amount fields, labelled with the quote currency.
            binding.tvTotal.text = "${format.format(totalAmount)} $quoteCurrency"
        }
    }

    /**
     * Both state views reuse the same image and text, so whichever outcome came last decides what
     * they show.
     */
    private fun showEmptyView() {
        binding.ivEmpty.setImageResource(R.drawable.v5_no_data)
        binding.tvEmpty.text = binding.root.context.getString(R.string.order_list_get_info_empty)
    }

    private fun showErrorView() {
        binding.ivEmpty.setImageResource(R.drawable.v5_no_network)
        binding.tvEmpty.text = binding.root.context.getString(R.string.order_list_get_info_fail)
    }

    companion object {
        private const val TYPE_MARKET = "MARKET"
        private const val TYPE_BUY = "BUY"
        /**
         * Matched case-insensitively as a substring of orderType, while the other constants are
         * compared exactly with type or side.
         */
        private const val KEY_STOP = "Stop"
        private const val TYPE_STOP_LIMIT = "STOP_LIMIT"
        private const val TYPE_LIMIT_MAKER = "LIMIT_MAKER"
        private const val TYPE_LIMIT = "LIMIT"
        private const val TYPE_STOP = "STOP"
    }
}
