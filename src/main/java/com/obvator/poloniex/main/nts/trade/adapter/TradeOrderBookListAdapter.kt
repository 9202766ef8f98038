/*
 * Shows one side of an order book in a RecyclerView, where each row has a price colored by side,
 * an amount text and a tinted progress bar. setItems diffs the current list against the new one,
 * then swaps and dispatches, so only changed rows are redrawn. The display fields (showTotal,
 * calcMode, rate and the precisions) are read only while a row is bound, so a change to them shows
 * up on rows bound after it. A tap on a row hands that row's item to listener.
 */
package com.obvator.poloniex.main.nts.trade.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeOrderbookListItemBinding
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal
import java.math.BigInteger

/**
 * isSell picks the red theme colors when true and the green ones when false, for both the price
 * text and the bar; listener receives the tapped row's item.
 */
class TradeOrderBookListAdapter(val isSell: Boolean, internal val listener: (OrderBookListItem) -> Unit) :
    RecyclerView.Adapter<TradeOrderBookListAdapter.ViewHolder>() {

    private var items: List<OrderBookListItem> = emptyList()

    /** The rows shown now. */
    val currentItems: List<OrderBookListItem> get() = items

    fun setItems(value: List<OrderBookListItem>) {
        // The diff must be computed while items still holds the old list, and items must be
        // replaced before dispatching, because the updates make the RecyclerView rebind from the
        // new list.
        val result = DiffUtil.calculateDiff(OrderBookListItemDiffCallback(items, value))
        items = value
        result.dispatchUpdatesTo(this)
    }

    var showTotal = false
        set(value) {
            field = value
        }
    var pricePrecision: Int = 8
        set(value) {
            field = value
        }
    var amountPrecision: Int = 8
        set(value) {
            field = value
        }
    var totalPrecision: Int = 8
        set(value) {
            field = value
        }
    /**
     * calcMode matters only when showTotal is true: 1 multiplies the amount by rate, 2 shows the
     * raw amount with totalPrecision, and any other value multiplies amount, rate and price with 2
     * decimals.
     */
    var calcMode = 1
        set(value) {
            field = value
        }
    /** Set for the futures order book, whose amounts are contracts. */
    var isFutures = false
    /**
     * rate is the multiplier in calcMode 1 and in the fallback mode.
     */
    var rate: BigDecimal = BigDecimal.ONE
        set(value) {
            field = value
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TradeOrderbookListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ViewHolder(itemBinding: TradeOrderbookListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        @SuppressLint("SetTextI18n")
        fun bindView(item: OrderBookListItem) {
            with(binding) {
                // If the theme lacks the attribute, the price keeps the color it already has.
                itemView.context.getThemeColorOrNull(if (isSell) R.attr.design_redLine else R.attr.design_greenLine)
                    ?.let { price.setTextColor(it) }

                // The "--" placeholder is sent as null instead of being parsed, since toBigDecimal
                // would throw on it.
                price.text = MoneyFormatter.formatCrypto(
                    itemView.context,
                    if (item.price == "--") null else item.price.toBigDecimal(),
                    pricePrecision,
                    pricePrecision,
                    false,
                    true
                )

                // An amount of "--" is shown as it is, and any other value is parsed as a number.
                amount.text = if (item.amount != "--") {
                    if (showTotal) {
                        when (calcMode) {
                            1 -> {
                                //计价币
                                val decimals1 = if (rate.signum() == 0) {
                                    BigDecimal(BigInteger.ZERO, 0)
                                } else {
                                    rate.stripTrailingZeros()
                                }.getPrecision()

                                // For example, an amount of 2 times a rate of 1.25 gives 2.50,
                                // formatted with those decimals.
                                val volume1 = item.amount.toBigDecimal() * rate
                                FormatUtils.formatDecimal(volume1.toDouble(), decimals1)
                            }
                            2 -> {
                                //基础币
                                val decimals3 = totalPrecision

                                val volume3 = item.amount.toBigDecimal()
                                FormatUtils.formatDecimal(volume3.toDouble(), decimals3)
                            }
                            else -> {
                                //法币
                                val decimals2 = 2

                                // For example, an amount of 2, a rate of 1.25 and a price of 10
                                // give 25, shown as 25.00.
                                val volume2 = item.amount.toBigDecimal() * rate * item.price.toBigDecimal()
                                val formatAsset = FormatUtils.formatDecimal(volume2.toDouble(), decimals2)
                                formatAsset
                            }
                        }
                    } else {
                        // When totals are off, the raw amount is formatted with amountPrecision.
                        val formatAsset = FormatUtils.formatDecimal(item.amount.toDouble(), amountPrecision)
                        formatAsset
                    }
                } else {
                    item.amount
                }
                // The theme attribute is tried first, with a fixed color resource as fallback;
                // SRC_IN keeps the bar's shape and replaces its color.
                progressBar.progressDrawable.setColorFilter(
                    progressBar.context.getThemeColorOrNull(if (isSell) R.attr.design_red10 else R.attr.design_green10)
                        ?: ContextCompat.getColor(
                            itemView.context,
                            if (isSell) R.color.design_RED900Alpha10 else R.color.design_GRN900Alpha10
                        ),
                    PorterDuff.Mode.SRC_IN
                )
                progressBar.progress = item.progress

                // The listener is set again on each bind, so a recycled view reports its current
                // item, not an earlier one.
                itemView.setOnClickListener {
                    listener.invoke(item)
                }

            }
        }
    }

    /**
     * Rows are matched by price string, so two rows with equal prices count as the same row;
     * contents are compared through toString, so a field counts only if OrderBookListItem's
     * toString includes it.
     */
    private class OrderBookListItemDiffCallback(
        private val oldList: List<OrderBookListItem>, private val newList: List<OrderBookListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].price == newList[newItemPosition].price
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }
}
