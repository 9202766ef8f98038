/*
 * Binds a list of candlestick sub-indicator types into text rows, labelling MACD, KDJ and RSI and
 * leaving other types blank. The row whose type equals selectedType is drawn in the darker theme
 * colour and semibold font, and the others in the lighter colour and regular font. Clicks report
 * the type, the adapter and the position to the caller.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.FontCache
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.databinding.ItemKlineIndicatorSubBinding

class IndicatorSubAdapter(val items: List<ChildType>, private val onItemClick: ((ChildType, IndicatorSubAdapter, Int) -> Unit)?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this does not rebind anything on its own, so the caller must notify the adapter for
     * the highlight to move.
     */
    var selectedType = ChildType.NONE

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val binding = (holder as ViewHolder).binding
        binding.root.apply {
            val data = items[pos]
            val textView = binding.valueText
            // The listener keeps the position from bind time, not the holder's current position.
            setOnClickListener(
                IndicatorClickListener(data, pos)
            )
            val selected = this@IndicatorSubAdapter.selectedType == data
            val textColor = if (selected) R.attr.design_text900 else R.attr.design_text500
            // If the theme attribute does not resolve, the colour is left unchanged, so a recycled
            // row can keep its previous colour.
            context.getThemeColorOrNull(textColor)?.toInt()?.also {
                textView.setTextColor(it)
            }
            textView.typeface = FontCache.getTypeface(
                if (selected) R.font.design_sourcesans3_semibold else R.font.design_sourcesans3_regular
            )
            textView.text = when (data) {
                ChildType.MACD -> context.getString(R.string.candle_stick_indicator_macd)
                ChildType.KDJ -> context.getString(R.string.candle_stick_indicator_kdj)
                ChildType.RSI -> context.getString(R.string.candle_stick_indicator_rsi)
                else -> ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(ItemKlineIndicatorSubBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private inner class IndicatorClickListener(private val data: ChildType, private val pos: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            onItemClick?.invoke(data, this@IndicatorSubAdapter, pos)
        }

    }

    class ViewHolder(val binding: ItemKlineIndicatorSubBinding) : RecyclerView.ViewHolder(binding.root)
}
