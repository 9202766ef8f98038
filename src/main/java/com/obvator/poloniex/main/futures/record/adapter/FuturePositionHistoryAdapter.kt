/*
 * Shows a user's closed futures positions as list rows: each PositionHistoryRecord in records
 * becomes one row with symbol, margin mode, side, entry and close prices, amounts, closed PnL,
 * times and a status label. LoadMoreAdapter drives the list, calling createItemViewHolder and
 * bindItemViewHolder, and the inner ViewHolder fills a row from its record's fields and its
 * kuMexInfo contract data. A record whose id is "-1" is reported as the footer view type instead
 * of a data row. Taps on a row go out through the two constructor callbacks: the symbol goes to
 * callback and the whole record goes to searchCallback.
 */
package com.obvator.poloniex.main.futures.record.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFuturePositionHistoryBinding
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryCallback
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.main.futures.trade.setTextColorFromContext
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FuturePositionHistoryAdapter constructor(val callback: FuturePositionHistoryCallback, val searchCallback: SwitchActionFunction) : LoadMoreAdapter<PositionHistoryRecord>() {
    /**
     * One formatter is shared by all rows; the pattern has no year, and the default locale and
     * time zone apply.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Callers replace this list whole; nothing here notifies the adapter, and getItemCount and
     * binding read it directly.
     */
    var records: List<PositionHistoryRecord> = emptyList()

    /**
     * The count is just records.size (0 for an empty list); any footer row must already be a
     * record in the list.
     */
    override fun getItemCount(): Int {
        if (records.isEmpty()) {
            return records.size
        }
        return records.size
    }

    /**
     * The "-1" id marks a placeholder record, so the load-more footer sits at that record's
     * position in records.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records[position].id == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemFuturePositionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)

    }

    /**
     * Rows count as the same item when their ids match, and as unchanged when both records give
     * the same toString() output.
     */
    inner class DiffCallback constructor(private val oldList: List<PositionHistoryRecord>, private val newList: List<PositionHistoryRecord>) : DiffUtil.Callback() {
        // 返回旧数据集总数
        override fun getOldListSize(): Int = oldList.size
        // 返回新数据集总数
        override fun getNewListSize(): Int = newList.size

        /** 被判定为新的Bean对象与旧的Bean对象:
         * areItemsTheSame 方法在库中解释得很清楚, 意思就是：
         * 判断这两个对象是否为同一个Item（返回一个标志true或false）.
         * 比如在这里两个Bean对象的ID相等， 就说明两个对象是同一个Bean对象,接下去会比较两个Bean对象的内容是否一样
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].id == newList[newItemPosition].id

        /** 被判定id相等的情况下就是同一对象，然后根据areContentsTheSame得知被判定为新的Bean对象与旧的Bean对象是否相等，
         * 比如说一件商品 因为价格发生了变化，则下面这个方法会返回false.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }

    /**
     * A recycled holder may still carry an earlier record's state, so every optional view below is
     * set in both branches.
     */
    inner class ViewHolder constructor(private val itemBinding: ItemFuturePositionHistoryBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindView(bean: PositionHistoryRecord) {
            val context = itemBinding.root.context
            // Without contract info the symbol shows "--", and tapping it does nothing (see the
            // listener below).
            itemBinding.tvSymbol.text = bean.kuMexInfo?.showSymbol(context) ?: "--"

            val typeString = if (bean.isMarginCross()) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated)
            itemBinding.tvPositionMode.text = typeString
            // Only the exact actType "TRIAL" shows the coupon flag; any other value, null
            // included, hides it.
            if (bean.actType == "TRIAL") {
                itemBinding.tvFlagCoupon.visibility = View.VISIBLE
            } else {
                itemBinding.tvFlagCoupon.visibility = View.GONE
            }

            // Buy rows use the green theme line color and sell rows the red one, falling back to
            // the given color resources if the attribute is missing.
            if (bean.isBuyMore()) {
                itemBinding.tvSide.text = context.getString(R.string.future_buy)
                itemBinding.tvSide.setTextColor(getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN800))
                itemBinding.tvSide.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
            } else {
                itemBinding.tvSide.text = context.getString(R.string.future_sell)
                itemBinding.tvSide.setTextColor(getThemeColor(R.attr.design_redLine, context, R.color.design_RED900))
                itemBinding.tvSide.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
            }

            // The contract's price precision is passed as both precision arguments; with no
            // kuMexInfo these fall back to 2 and 8, and the unit is the settlement currency.
            itemBinding.tvEntryPrice.text =
                "${MoneyFormatter.formatCrypto(
                        context,
                        bean.openAvgPx,
                        bean.kuMexInfo?.contractPricePrecision() ?: 2,
                        bean.kuMexInfo?.contractPricePrecision() ?: 8,
                        true,
                        false
                )} ${bean.kuMexInfo?.sCcy.xbtToBtc()}"
            itemBinding.tvAvgClosePositionPrice.text =
                "${MoneyFormatter.formatCrypto(
                        context,
                        bean.closeAvgPx,
                        bean.kuMexInfo?.contractPricePrecision() ?: 2,
                        bean.kuMexInfo?.contractPricePrecision() ?: 8,
                        true,
                        false
                )} ${bean.kuMexInfo?.sCcy.xbtToBtc()}"


            // A null kuMexInfo picks mode 1. Each mode sets both amount views, so a recycled row
            // never keeps a value from another mode.
            when (bean.kuMexInfo?.amountUnitFlag ?: 1) {
                // Mode 1 shows coin amounts: quantity times ctVal, for example 10 contracts ×
                // 0.001 = 0.01 of the base currency, using the input currency precision.
                1 -> {// 按币显示
                    itemBinding.tvMaxHoldPositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.maxQty?.multiply(bean.kuMexInfo?.ctVal),
                                bean.kuMexInfo?.inputContractAmountCurrencyPrecision ?: 2,
                                bean.kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                                true,
                                false
                        )} ${bean.kuMexInfo?.bCcy?.let { it.xbtToBtc() }}"
                    itemBinding.tvClosePositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.closedQty?.multiply(bean.kuMexInfo?.ctVal),
                                bean.kuMexInfo?.inputContractAmountCurrencyPrecision ?: 2,
                                bean.kuMexInfo?.inputContractAmountCurrencyPrecision ?: 8,
                                true,
                                false
                        )} ${bean.kuMexInfo?.bCcy?.let { it.xbtToBtc() }}"
                }
                // Mode 2 shows the raw contract count with the contracts label and the contract
                // amount precision.
                2 -> { // 按张显示
                    itemBinding.tvMaxHoldPositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.maxQty,
                                bean.kuMexInfo?.contractAmountPrecision() ?: 2,
                                bean.kuMexInfo?.contractAmountPrecision() ?: 8,
                                true,
                                false
                        )} ${context.getString(R.string.card)}"
                    itemBinding.tvClosePositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.closedQty,
                                bean.kuMexInfo?.contractAmountPrecision() ?: 2,
                                bean.kuMexInfo?.contractAmountPrecision() ?: 8,
                                true,
                                false
                        )} ${context.getString(R.string.card)}"
                }
                else -> {// 按价值显示
                    // Any other flag shows notional value at two decimals in the settlement
                    // currency: quantity × ctVal × price, for example 10 × 0.001 × 30000 = 300.00.
                    // The max amount uses the open price and the closed amount uses the close
                    // price.
                    itemBinding.tvMaxHoldPositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.maxQty?.multiply(bean.kuMexInfo?.ctVal)?.multiply(bean.openAvgPx),
                                2,
                                2,
                                true,
                                false
                        )} ${bean.kuMexInfo?.sCcy?.let { it.xbtToBtc() }}"
                    itemBinding.tvClosePositionAmount.text =
                        "${MoneyFormatter.formatCrypto(
                                context,
                                bean.closedQty?.multiply(bean.kuMexInfo?.ctVal)?.multiply(bean.closeAvgPx),
                                2,
                                2,
                                true,
                                false
                        )} ${bean.kuMexInfo?.sCcy?.let { it.xbtToBtc() }}"
                }
            }

            // The pnl field decides visibility and color, but the text shows closedPnl.
            if (bean.pnl != null) {
                itemBinding.tvPnl.visibility = View.VISIBLE
                itemBinding.tvPnlTitle.visibility = View.VISIBLE
                itemBinding.tvPnlTitle.text = context.getString(R.string.futures_closed_pnl)
                // Zero counts as a gain and is colored green. If the theme lacks the attribute,
                // the text color is left as it was.
                if (bean.pnl.decimalOrDefault("0").toDouble() >= 0) {
                    context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                        itemBinding.tvPnl.setTextColor(it)
                    }
                } else {
                    context.getThemeColorOrNull(R.attr.design_redLine)?.let {
                        itemBinding.tvPnl.setTextColor(it)
                    }
                }
                itemBinding.tvPnl.text =
                    "${MoneyFormatter.formatCrypto(
                            context,
                            bean.closedPnl,
                            2,
                            2,
                            true,
                            false
                    )} ${bean.kuMexInfo?.sCcy}"
            } else {
                itemBinding.tvPnl.visibility = View.GONE
                itemBinding.tvPnlTitle.visibility = View.GONE
            }

            // cTime and uTime are read as epoch milliseconds; a missing value shows "--".
            if (bean.cTime != null) {
                itemBinding.tvOpenTime.text = dateFormat.format(Date(bean.cTime!!.toLong()))
            } else {
                itemBinding.tvOpenTime.text = "--"
            }

            if (bean.uTime != null) {
                itemBinding.tvLastCloseTime.text = dateFormat.format(Date(bean.uTime!!.toLong()))
            } else {
                itemBinding.tvLastCloseTime.text = "--"
            }

            // The record itself carries the divider flag, so whoever builds records decides which
            // rows show it.
            if (bean.bottomLineVisible) {
                itemBinding.bottomLine.visibility = View.VISIBLE
            } else {
                itemBinding.bottomLine.visibility = View.GONE
            }

            // LIQUID, LIQUIDATION and LIQ all show the same liquidation text, and any other or
            // null state shows "--".
            if (bean.state == "LIQUID") {
                itemBinding.tvStatus.setText(R.string.liquidation)
            } else if (bean.state == "PARTIAL_REDUCE") {
                itemBinding.tvStatus.setText(R.string.position_partially_closed)
            } else if (bean.state == "LIQUIDATION") {
                itemBinding.tvStatus.setText(R.string.liquidation)
            } else if (bean.state == "ADL") {
                itemBinding.tvStatus.setText(R.string.auto_deleverage)
            } else if (bean.state == "LIQ") {
                itemBinding.tvStatus.setText(R.string.liquidation)
            } else if (bean.state == "SETTLEMENT") {
                itemBinding.tvStatus.setText(R.string.settlement)
            } else if (bean.state == "CLOSED") {
                itemBinding.tvStatus.setText(R.string.position_closed)
            } else {
                itemBinding.tvStatus.text = "--"
            }

            // Listeners are reassigned on every bind, so a recycled holder acts on the record it
            // currently shows.
            // Share opens the share screen for the record (SwitchActionFunction 14).
            itemBinding.ivShare.setOnClickListener {
                // The whole record is passed, not only its symbol.
                searchCallback.invoke(bean)
            }
            // Tapping the symbol opens its trade page; it does nothing when kuMexInfo is null.
            itemBinding.tvSymbol.setOnClickListener {
                if (bean.kuMexInfo != null) {
                    // Only the symbol string is passed on.
                    callback.invoke(bean.symbol)
                }
            }
        }
    }

    /**
     * Every position that reaches here is bound as a data row; the cast requires the holder to
     * come from createItemViewHolder.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FuturePositionHistoryAdapter.ViewHolder).bindView(records[position])
    }

    companion object {
        private const val VIEW_TYPE = 0
    }
}
