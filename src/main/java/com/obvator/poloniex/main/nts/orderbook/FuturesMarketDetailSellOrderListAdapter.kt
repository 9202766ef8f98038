/*
 * Binds sell-side order book rows and computes each amount the same way as
 * FuturesMarketDetailBuyOrderListAdapter, but uses red theme colors and the priceText and
 * amountText views. Both items and price are lateinit. Items must be set before the adapter is
 * queried, and price must be set unless displayMode is 2. A null entry renders as dashes with an
 * empty depth bar.
 */
package com.obvator.poloniex.main.nts.orderbook

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SellOrderListItemBinding
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal

class FuturesMarketDetailSellOrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<OrderBookListItem?>

    // Amount column: 1 = amount x [price], 2 = raw amount with [scale], otherwise amount x [price] x item price
    var displayMode: Int = 0
    /**
     * Number of digits used to format the raw amount when displayMode is 2.
     */
    var scale: Int = 0
    /**
     * Multiplier for the amount in mode 1 and the default mode; mode 1 also formats the result
     * with this value's precision.
     */
    lateinit var price: BigDecimal

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = items[position]

        with(holder.binding) {
            if (item != null) {
                priceText.text = item.price
                // When the theme gives no color, the text keeps whatever color the recycled view
                // already had.
                holder.itemView.context.getThemeColorOrNull(R.attr.design_redTextColor)
                    ?.let { priceText.setTextColor(it) }
                val itemQuantity = item.amount
                // "--" is shown as it is before any parsing, since BigDecimal("--") would throw
                // NumberFormatException.
                if (itemQuantity == "--") {
                    amountText.text = itemQuantity
                } else {
                    // No qualifier is needed here: the binding's view is priceText, and multiply
                    // takes a BigDecimal, so price is the adapter field. For example, amount "4",
                    // price 0.5 and item price "20" give 2 in mode 1, 4 with scale digits in mode
                    // 2, and 40 with 2 digits in any other mode.
                    val (quantityScale, amountValue) = when (displayMode) {
                        1 -> price.getPrecision() to BigDecimal(item.amount)
                            .multiply(price)

                        2 -> scale to BigDecimal(item.amount)

                        else -> 2 to BigDecimal(item.amount).multiply(price)
                            .multiply(BigDecimal(item.price))
                    }
                    amountText.text =
                        FormatUtils.formatCompactDecimal(amountValue.toDouble(), quantityScale)
                }

                // The depth bar color comes from the theme and falls back to a fixed color
                // resource when the theme has none.
                progressBar.progressDrawable.setColorFilter(
                    progressBar.context.getThemeColorOrNull(R.attr.design_redOrderBookDepthColor)
                        ?: ContextCompat.getColor(holder.itemView.context, R.color.design_red800Alpha15),
                    PorterDuff.Mode.SRC_IN
                )
                progressBar.progress = item.progress
            } else {
                priceText.text = "--"
                holder.itemView.context.getThemeColorOrNull(R.attr.design_redTextColor)
                    ?.let { priceText.setTextColor(it) }
                amountText.text = "--"
                // Progress is set to zero so that a recycled holder drops the depth of the row it
                // showed before.
                progressBar.progress = 0
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = SellOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: SellOrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    class OrderDiffCallback : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }

        override fun getOldListSize(): Int {
            throw NullPointerException()
        }

        override fun getNewListSize(): Int {
            throw NullPointerException()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }
    }
}
