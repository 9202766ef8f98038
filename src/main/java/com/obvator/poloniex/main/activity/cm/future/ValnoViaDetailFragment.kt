/*
 * Shows the details of one futures order taken from the fragment arguments under "data", and lists
 * that order's trade records below them. setUpViews fills the header views once from that parcel
 * and wires pull-to-refresh to ask the view model for the trade list by order id. observeData
 * starts four collectors on lifecycleScope and then calls startRefresh on the pull-to-refresh
 * view. The collectors read the fee pair and trade list from the view model's state, plus its
 * error and stop-refresh flows, and switch between the list and the error container that both
 * share. The item field links setup to refresh: while it is null, the refresh listener requests
 * nothing.
 */
package com.obvator.poloniex.main.activity.cm.future

import androidx.recyclerview.widget.DiffUtil
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belbetor.common.BaseFragment
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.CopyUtils
import com.obvator.poloniex.databinding.ValnoViaDetailControllerBinding
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaDetailAdapter
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ValnoViaDetailFragment :  BaseFragment<ValnoViaDetailControllerBinding, ValnoViaDetailVM>(ValnoViaDetailControllerBinding::inflate) {

    /**
     * Set from the arguments in setUpViews and read by the refresh listener; null means no trade
     * list is ever requested.
     */
    var item: ValnoViaListItem? = null

    /**
     * Lazy so that one adapter instance is attached to the list; its records field also serves as
     * the old side of each diff in observeRecords.
     */
    internal val adapter by lazy {
        ValnoViaDetailAdapter()
    }

    /**
     * Each collector gets its own coroutine because each collect suspends for as long as its flow
     * runs; all of them are cancelled with the lifecycle scope.
     */
    override fun observeData() {
        lifecycleScope.launch { observeFeeAmounts() }
        lifecycleScope.launch { observeRecords() }
        lifecycleScope.launch { collectErrorFlow() }
        lifecycleScope.launch { collectStopRefreshFlow() }
        binding.pullToRefresh.startRefresh()
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Pads the root by the system bar heights so that the toolbar and list stay clear of the
     * status and navigation bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0,statusBarHeight,0, navigationBarHeight)
    }

    override fun setUpViews() {
        binding.toolbarContainer.setupToolbar(ToolbarMode.BACK,
            onNavigationClicked = {
                activity?.finish()
            }
        )
        binding.toolbarContainer.setNavigationIcon(R.drawable.svg_back_arrow)

        binding.recyclerTradeList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerTradeList.adapter = adapter

        // orderId is written before getTradeDetailList is called, so the fetch is made for the
        // order shown in the header.
        binding.pullToRefresh.setListener {
            item?.let {
                viewModel.orderId = it.id
                viewModel.getTradeDetailList()
            }
        }

        // also assigns item even when the argument is missing, in which case item stays null and
        // every header view keeps its layout text.
        arguments?.getParcelable<ValnoViaListItem>("data").also {
            item = it
            it?.apply {
                val createTime = it.createTime
                val unit = it.amountUnit
                val unitFlag = it.amountUnitFlag

                createTime?.let {
                    // createTime holds epoch milliseconds as text, formatted in the device's
                    // default time zone and locale; text that is not a number makes toLong throw
                    // NumberFormatException.
                    val inputFormat = Date(createTime.toLong())
                    val pattern = "yyyy-MM-dd HH:mm:ss"
                    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                    val date = simpleDateFormat.format(inputFormat)
                    binding.tvDate.text = date
                }

                binding.tvSymbol.apply {
                    // Base and quote are joined with no separator, e.g. "BTC" and "USDT" give
                    // "BTCUSDT" followed by a space and the perp label.
                    text = "${it.baseCurrency}${it.quoteCurrency} ${binding.root.context.getString(R.string.perp)}"
                }
                binding.tvOrderStete.apply {
                    // Theme color with a fixed color as fallback
                    if (it.isBuy){
                        setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)
                            ?: ContextCompat.getColor(binding.root.context, R.color.design_GRN900))
                        text = binding.root.context.getString(R.string.buy)
                    }else{
                        setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_redLine)
                            ?: ContextCompat.getColor(binding.root.context, R.color.design_RED900))
                        text = binding.root.context.getString(R.string.sell)
                    }
                }
                // Market orders show the market-price label instead of a price value.
                if (it.type == "MARKET"){
                    binding.tvPrice.text = binding.root.context.getString(R.string.market_price)
                }else{
                    binding.tvPrice.text = it.price
                }
                binding.tvAvgprice.text = it.avgPrice
                // Flag 1 uses the order's own amountUnit, flag 2 uses the card label, and any
                // other value falls back to "USDT"; e.g. filled "3" with flag 2 reads "3" plus the
                // card text.
                val amountUnitFlag = when(unitFlag){
                    1 -> unit
                    2 -> {
                       binding.root.context.getString(R.string.card)
                    }
                    else -> "USDT"
                }
                binding.tvFill.text = "${it.filled} $amountUnitFlag"
                binding.tvAmount.text = "${it.amount} $amountUnitFlag"
                binding.tvPostOnly.text = if (it.postOnly) binding.root.context.getString(R.string.yes) else binding.root.context.getString(R.string.no)
                binding.tvReduceOnly.text = if (it.reduceOnly) binding.root.context.getString(R.string.yes) else binding.root.context.getString(R.string.no)
                binding.tvTpTriggerPrice.text = it.tpTrgPrice
                binding.tvSlTriggerPrice.text = it.slTrgPrice
                binding.tvId.apply {
                    text=it.id
                }
                // Captures the order (the apply receiver) so that the click lambda copies this
                // order's id.
                val record = this
                ViewUtils.onClick(binding.tvId) {
                    CopyUtils.copyToClipboard(requireContext(), record.id)
                }
            }
        }

    }

    /**
     * Maps an order type code to its label; "LIQUID" and "LIQUIDATION" share one label, and any
     * unlisted code returns an empty string.
     */
    fun getOrderTypeText(orderType:String): String {
        var orderTypeText = ""
        when (orderType) {
            "LIMIT" -> {
                orderTypeText = binding.root.context.getString(R.string.limit)
            }
            "MARKET" -> {
                orderTypeText = binding.root.context.getString(R.string.market_price)
            }
            "LIQUID", "LIQUIDATION" -> {
                orderTypeText = binding.root.context.getString(R.string.liquidation)
            }
            "ADL" -> {
                orderTypeText = binding.root.context.getString(R.string.auto_deleverage)
            }
            "LIMIT_MAKER" -> {
                orderTypeText = binding.root.context.getString(R.string.limit_maker)
            }
            "DELIVERY" -> {
                orderTypeText = binding.root.context.getString(R.string.settlement)
            }
        }
        return orderTypeText
    }

    /**
     * The marker and the original fee are shown or hidden together. The strike-through flag is
     * ORed in on every call, so it stays set even while the view is hidden.
     */
    fun setStrikeThroughVisible(visible:Boolean){
        binding.tvSuper.apply {
            this.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }
        binding.tvFeeOriginal.apply {
            this.visibility =
                if (visible) View.VISIBLE
                else View.GONE
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (visible){
            // post queues the relayout on the view's message queue, so the original fee is
            // measured again after the visibility changes have been applied.
            binding.tvSuper.post {
                binding.tvFeeOriginal.requestLayout()
            }
        }
    }

    /**
     * The error container and the list are never both visible; the same container serves both the
     * no-data state and the network-error state, each with its own image and text.
     */
    fun setErrorVisible(visible:Boolean){
        if (visible){
            binding.llErrorContainer.visibility = View.VISIBLE
            binding.recyclerTradeList.visibility = View.GONE
        }else{
            binding.llErrorContainer.visibility = View.GONE
            binding.recyclerTradeList.visibility = View.VISIBLE
        }
    }
    companion object {
        const val classInit = 0
        const val defaultIndex=0
    }

    /**
     * mapNotNull drops states that have no fee pair, distinctUntilChanged skips repeats of an
     * equal pair, and collectLatest abandons an unfinished update when a newer pair arrives.
     */
    private suspend fun observeFeeAmounts() {
        viewModel.state
            .mapNotNull {
                it.realAndNoVipFeePair
            }
            .distinctUntilChanged()
            .collectLatest { (realFee, defaultFee) ->
                binding.amountText.text = MoneyFormatter.format(
                    binding.root.context,
                    realFee,
                    viewModel.settleCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    minDecimals = 2,
                    maxDecimals = 8
                )

                // With fee rate reason 1 and differing amounts, the default fee is shown struck through
                if (viewModel.feeRateReason == 1 &&
                    if (realFee != null && defaultFee != null) realFee.compareTo(defaultFee) != 0 else realFee != defaultFee
                ) {
                    // Reached only when feeRateReason is 1 and either the two amounts differ by
                    // compareTo or exactly one is null; e.g. real 0.3 and default 0.5 show 0.5
                    // struck through beside 0.3, while equal amounts hide it.
                    binding.feeText.text = MoneyFormatter.format(
                        binding.root.context,
                        defaultFee,
                        viewModel.settleCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        minDecimals = 2,
                        maxDecimals = 8
                    )
                    setStrikeThroughVisible(true)
                } else {
                    setStrikeThroughVisible(false)
                }
            }
    }

    private suspend fun observeRecords() {
        viewModel.state
            .map {
                it.tradeDetailList
            }
            .distinctUntilChanged()
            .collectLatest { tradeDetailList ->
                val records = tradeDetailList ?: emptyList()
                // The diff must be computed against adapter.records before they are replaced;
                // assigning first would diff the new list against itself and dispatch no changes.
                val diffResult = DiffUtil.calculateDiff(
                    ValnoViaDetailAdapter.DiffCallback(
                        adapter.records,
                        records
                    )
                )
                adapter.records = records
                diffResult.dispatchUpdatesTo(adapter)

                // A null list is treated as empty, so it also shows the no-data state.
                if (records.isEmpty()) {
                    setErrorVisible(true)
                    binding.emptyImage.setImageResource(R.drawable.svg_market_no_data)
                    SdkHelpers.setTextRes(binding.root, R.string.empty_view_no_data, binding.emptyText)
                } else {
                    setErrorVisible(false)
                }
            }
    }

    /**
     * Any error emission hides the list and shows the no-connection state, which stays until
     * observeRecords receives a different, non-empty list.
     */
    private suspend fun collectErrorFlow() =
            viewModel.errorFlow.collectLatest {
                setErrorVisible(true)
                binding.emptyImage.setImageResource(R.drawable.svg_no_wifi)
                SdkHelpers.setTextRes(binding.root, R.string.nowifi, binding.emptyText)
            }

    /**
     * Ends the refresh indicator whenever the view model signals that loading is over, whether it
     * succeeded or failed.
     */
    private suspend fun collectStopRefreshFlow() =
            viewModel.stopRefreshFlow.collectLatest {
                binding.pullToRefresh.finishRefresh()
            }
}
