/*
 * Binds buy-side order book rows for a RecyclerView, each with a price, a computed amount and a
 * depth bar. The owner must assign items before the adapter is queried. It must also assign price
 * unless displayMode is 2, because both are lateinit and reading them unset throws. A null entry
 * in items draws a row of dashes with an empty depth bar.
 */
package com.obvator.poloniex.main.nts.orderbook

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.BuyOrderListItemBinding
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal

class FuturesMarketDetailBuyOrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: List<OrderBookListItem?>

    // Amount column: 1 = amount x [price], 2 = raw amount with [scale], otherwise amount x [price] x item price
    var displayMode: Int = 0
    /**
     * Multiplier for each row's amount in every mode except 2; in mode 1 its precision also sets
     * the digits shown.
     */
    lateinit var price: BigDecimal
    /**
     * Number of digits used to format the raw amount in mode 2.
     */
    var scale: Int = 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = items[position]

        with(holder.binding) {
            if (item != null) {
                price.text = item.price
                // When the theme color comes back null, setTextColor is skipped and the view keeps
                // its earlier color.
                holder.itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)
                    ?.let { price.setTextColor(it) }

                val itemQuantity = item.amount
                // The placeholder is checked first because BigDecimal cannot parse "--" and would
                // throw NumberFormatException.
                if (itemQuantity == "--") {
                    amount.text = itemQuantity
                } else {
                    // The adapter field needs the qualifier because inside with(binding) the bare
                    // name price means the row's text view. For example, amount "2", price 1.5 and
                    // item price "10" give 3 in mode 1, 2 in mode 2, and 30 with 2 digits in any
                    // other mode.
                    val (quantityScale, amountValue) = when (displayMode) {
                        1 -> this@FuturesMarketDetailBuyOrderListAdapter.price.getPrecision() to BigDecimal(item.amount)
                            .multiply(this@FuturesMarketDetailBuyOrderListAdapter.price)

                        2 -> scale to BigDecimal(item.amount)

                        else -> 2 to BigDecimal(item.amount).multiply(this@FuturesMarketDetailBuyOrderListAdapter.price)
                            .multiply(BigDecimal(item.price))
                    }
                    amount.text =
                        FormatUtils.formatCompactDecimal(amountValue.toDouble(), quantityScale)
                }

                progressBar.progressDrawable.setColorFilter(
                    progressBar.context.getThemeColorOrNull(R.attr.design_grnOrderBookDepthColor)
                        ?: ContextCompat.getColor(holder.itemView.context, R.color.design_GRN950Alpha15),
                    PorterDuff.Mode.SRC_IN
                )
                progressBar.progress = item.progress
            } else {
                price.text = "--"
                holder.itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)
                    ?.let { price.setTextColor(it) }
                amount.text = "--"
                // Resetting progress stops a recycled holder from showing the previous row's
                // depth.
                progressBar.progress = 0
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = BuyOrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: BuyOrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
