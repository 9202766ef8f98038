/*
 * Renders recent futures trades into a fixed block of rows. The controller sets items and
 * kuMexInfo directly and must then notify. Each trade row shows the price at priceScale decimals,
 * colored by side, the amount formatted through kuMexInfo, and the time taken from a millisecond
 * timestamp.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.TradeType
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.MarketTradesNtsListItemBinding
import java.text.Format

internal class FuturesMarketTradesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the first 20 entries are ever shown; replacing this does not refresh the list without a
     * notify call.
     */
    var items: List<FuturesTradeItem> = listOf()
    /**
     * Used only to format the amount column from quantity and price.
     */
    var kuMexInfo: KuMexInfo = KuMexInfo()

    // Always a fixed number of rows; rows without a trade show placeholders.
    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        // Example: with 5 items, positions 0–4 show trades and 5–19 show "--" placeholders.
        if (position < items.size) {
            val item = items[position]
            viewHolder.bind(item)
        } else {
            viewHolder.bind(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MarketTradesNtsListItemBinding = MarketTradesNtsListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    internal inner class ViewHolder(val itemBinding: MarketTradesNtsListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: FuturesTradeItem?) {
            if (item != null) {
                val kuMexRecentDeal = item.tradeData
                val priceView = itemBinding.price
                val timeView = itemBinding.time
                // min and max decimals are both priceScale, so every price uses the same number of
                // decimals.
                priceView.text = MoneyFormatter.formatCrypto(
                    context = itemBinding.root.context,
                    amount = kuMexRecentDeal.px,
                    minDecimals = item.priceScale,
                    maxDecimals = item.priceScale
                )

                // side must match a TradeType constant name exactly; a null side becomes "", which
                // matches none, so valueOf throws IllegalArgumentException.
                val tradeType = TradeType.valueOf(kuMexRecentDeal.side ?: "")
                // Buys use the theme's green text color and sells the red one.
                val textColorRes = when (tradeType) {
                    TradeType.Buy -> R.attr.design_grnTextColor
                    TradeType.Sell -> R.attr.design_redTextColor
                }
                // The color is applied only when the theme defines the attribute; otherwise the
                // recycled view keeps its earlier color.
                itemView.context.getThemeColorOrNull(textColorRes)?.let {
                    priceView.setTextColor(it)
                }

                itemBinding.amount.text = kuMexInfo.getAmountShowWithoutUnit(kuMexRecentDeal.qty, kuMexRecentDeal.px)

                val timeFormat: Format = DateUtil.tradeShortDateFormat
                // The trade time arrives as a millisecond timestamp string
                timeView.text = if (kuMexRecentDeal.cT != null) {
                    // cT must parse as a Long; a non-numeric string throws NumberFormatException.
                    timeFormat.format(kuMexRecentDeal.cT!!.toLong())
                } else {
                    "--"
                }
            } else {
                val priceView = itemBinding.price
                priceView.text = "--"
                // A placeholder row resets the price to green so a recycled row does not keep a
                // sell row's red.
                itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)?.let {
                    priceView.setTextColor(it)
                }
                itemBinding.amount.text = "--"
                itemBinding.time.text = "--"
            }
        }

    }
}
