/*
 * Shows the latest trades in a list that always has twenty rows, and rows past the end of items
 * are drawn as dash placeholders. Each real row formats the price with the item's price scale and
 * colours it by taker side. It formats the quantity with a shared truncating DecimalFormat, and
 * picks a short or long time format depending on whether the trade happened today. The adapter
 * never notifies itself, so whoever replaces items must also call a notify method.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.MarketTradesNtsListItemBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Date
import java.util.Locale

class NTSMarketTradesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * English symbols keep the comma and point fixed whatever the device locale, and DOWN
     * truncates, so 0.123456789019 shows as 0.123456789 and 12345.5 shows as 12,345.5.
     */
    val decimalFormat = DecimalFormat(",###.##########", DecimalFormatSymbols(Locale.ENGLISH)).apply {
        roundingMode = RoundingMode.DOWN
    }

    var items:List<MarketTradeItem> = emptyList()

    // Always shows a fixed number of rows; missing trades are rendered as placeholders
    override fun getItemCount(): Int = 20


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Positions at or beyond items.size, including every row when items is empty, get
        // placeholders, and a list longer than 20 shows only its first 20 trades.
        if(position < items.size){
            viewHolder.bindItem(items[position])
        }else{
            viewHolder.bindItem(null)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MarketTradesNtsListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: MarketTradesNtsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: MarketTradeItem?) {
            if (item != null) {
                val trade = item.tradeData
                binding.price.apply {
                    text = FormatUtils.formatDecimal(trade.price.toDouble(), item.priceScale)
                    itemView.context.getThemeColorOrNull(
                        when (TradeType.valueOf(trade.takerSide)) {
                            TradeType.Buy -> R.attr.design_grnTextColor
                            TradeType.Sell -> R.attr.design_redTextColor
                        }
                    )?.let { setTextColor(it) }
                }
                binding.amount.text = decimalFormat.format(trade.quantity.toDouble())
                var df: Format = DateUtil.tradeShortDateFormat
                val now = Date()
                val tradeDate = Date(trade.createTime)
                // Trades from another calendar day also show the date
                if (now.year != tradeDate.year || now.month != tradeDate.month || now.date != tradeDate.date) {
                    df = DateUtil.tradeLongDateFormat
                }
                binding.time.text = df.format(trade.createTime)
            } else {
                binding.price.apply {
                    text = "--"
                    // Resetting to the green colour clears a red colour that a recycled row may
                    // still carry from a sell trade.
                    itemView.context.getThemeColorOrNull(R.attr.design_grnTextColor)?.let { setTextColor(it) }
                }
                binding.amount.text = "--"
                binding.time.text = "--"
            }
        }
    }
}
