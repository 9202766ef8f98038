/*
 * Renders open futures orders as RecyclerView rows showing type with side, price, filled and
 * unfilled amounts, value, creation time and margin mode, plus a cancel button. Rows are read from
 * the orders list, and an entry whose id is "-1" is handed to the base class's footer view type
 * instead of being drawn as an order. Tapping cancel passes that row's order id to the constructor
 * callback. DiffCallback matches old and new order lists by id and compares matched entries by
 * equality, so a diff between two lists can be computed.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.consumers.MultiActionFunction
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.google.android.material.color.MaterialColors
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderOpenOrdersBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The callback receives the clicked order's id, and its return value is ignored here.
 */
class TradeOpenOrderListAdapter(internal val cancelAction: (Any?) -> Any?) :
    LoadMoreAdapter<CTOrderBean>() {

    /**
     * A plain var with no setter logic, so reassigning it does not notify the adapter by itself.
     * Item count and binding both index into it.
     */
    var orders = emptyList<CTOrderBean>()

    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int {
        // An id of "-1" marks a sentinel entry, so that position gets the footer type rather than
        // an order row.
        if (orders[position].id == "-1") return footerViewType
        return super.getItemViewType(position)
    }

    /**
     * Every type routed here gets the same order row, because viewType is not consulted.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTraderOpenOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order: CTOrderBean = orders[position]
        (holder as ViewHolder).binding.run {
            // A new formatter is built on each bind, using the device's default locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // This may be null. Dependent fields then fall back: the symbol shows "--", the price
            // precision becomes 2, and the amount texts become null.
            val ami = order.kuMexInfo
            val action = if (order.isBuyMore()) root.context.getString(R.string.buy)
                else root.context.getString(R.string.sell)
            // The value is lowercased so "LIMIT" matches "limit". Any value other than the three
            // listed gets the trigger-market label.
            when (order.displayType.lowercase()) {
                "limit" -> {
                    tvType.text = root.context.getString(R.string.limit_price_label) + " " + action
                }
                "limit_stop" -> {
                    tvType.text = root.context.getString(R.string.trigger_limit) + " " + action
                }
                "market" -> {
                    tvType.text = root.context.getString(R.string.market_price) + " " + action
                }
                else -> {
                    tvType.text = root.context.getString(R.string.trigger_market) + " " + action
                }
            }
            // Non-market orders use the contract's price precision as both the minimum and maximum
            // digits, defaulting to 2 when ami is null.
            if(order.isMarketOrder().not()) {
                tvOrderPrice.text = MoneyFormatter.formatCrypto(root.context, order.price,
                    ami?.contractPricePrecision() ?: 2,
                    ami?.contractPricePrecision() ?: 2, true
                )
            } else {
                tvOrderPrice.text = root.context.getString(R.string.market_price)
            }

            // The tag background is only set when the theme defines the attribute.
            MaterialColors.getColorOrNull(root.context, R.attr.design_orangeTagBackground)?.let {
                tvType.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), it)
            }


            tvSymbol.text = ami?.showSymbol(root.context) ?: "--"
            tvOrderPriceHint.text = root.context.getString(R.string.price) + "(" +
                    (ami?.sCcy).xbtToBtc() + ")"
            tvFilled.text = ami?.getAmountShowWithoutUnit(order.dealSize, order.price, true)
            tvUnfilled.text =
                ami?.getAmountShowWithoutUnit(order.size?.subtract(order.dealSize), order.price, true)
            tvAmountHint.text = root.context.getString(R.string.amount) + "(" +
                    ami?.getAmountUnit(root.context) + ")"
            tvFilledHint.text = root.context.getString(R.string.filled) + "(" + ami?.getAmountUnit(root.context) + ")"
            tvUnfilledHint.text = root.context.getString(R.string.unfilled) + "(" +
                    ami?.getAmountUnit(root.context) + ")"
            // Order value uses fixed bounds of 2 to 8 fraction digits, whatever the contract.
            tvOrderValue.text = MoneyFormatter.formatCrypto(root.context, order.value, 2, 8, true)
            tvAmount.text = ami?.getAmountShowWithoutUnit(order.size,
                order.price, true)
            // The amount colour follows the side: green line for buys, red line for sells.
            if(order.isBuyMore()) {
                tvAmount.setTextColor(getThemeColor(R.attr.design_greenLine, tvAmount.context, R.color.design_GRN900))
            } else {
                tvAmount.setTextColor(getThemeColor(R.attr.design_redLine, tvAmount.context, R.color.design_RED900))
            }
            // createdAt is read by Date as epoch milliseconds.
            tvDate.text = root.context.getString(R.string.time) + ": " + sdf.format(Date(order.createdAt))
            tvMarginMode.text =
                if(order.isCrossMode()) root.context.getString(R.string.future_cross) else root.context.getString(R.string.future_isolated)
            // The listener is reset on every bind, so a recycled row cancels the order it now
            // shows.
            tvCancel.setOnClickListener { cancelAction(order.id) }
        }
    }

    private inner class ViewHolder(itemBinding: ItemTraderOpenOrdersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemTraderOpenOrdersBinding = itemBinding
    }

    class DiffCallback(
        private val oldList: List<CTOrderBean>,
        private val newList: List<CTOrderBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity is the order id alone, so a changed order with the same id is treated as an
         * update rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        /**
         * Content uses equals, so any difference reported by CTOrderBean's equality causes a
         * rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
