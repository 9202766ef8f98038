/*
 * Shows market rows in a RecyclerView. onCreateViewHolder inflates a row binding, ViewHolder keeps
 * its views, and onBindViewHolder fills them from the MarketBean at that position in markets.
 * Callers assign markets and isEditing directly. Both are plain properties, so a change shows only
 * after the caller notifies the adapter. MarketBeanDiffCallback lets a caller compare an old and a
 * new list with DiffUtil: rows match by symbol, and contents match by the beans' string forms.
 */
package com.obvator.poloniex.main.nts.slide.dapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getColorFromAttr
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideMarketListItemBinding
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import java.util.Locale

/**
 * clickListener receives the bean of the row that was tapped.
 */
class SlideMainMarketsListAdapter internal constructor(val clickListener: MarketBeanClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read by position from this list, and getItemCount reports its size, so the two
     * always agree.
     */
    var markets = listOf<MarketBean>()
    /**
     * While true, the favorite icon is hidden on every row, even for favorite markets; the change
     * shows at the next bind.
     */
    var isEditing: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        val viewHolder = holder as ViewHolder
        val market = markets[position]
        // The listener is set again on each bind so that a recycled row reports the bean it shows
        // now, not an earlier one.
        viewHolder.itemView.setOnClickListener { clickListener.onBeanClick(market) }
        val currencyName = market.symbol
        val marginTimes = market.maxLeverage
        // Only an underscore-separated symbol fills the pair texts; for example "BTC_USDT" becomes
        // "BTC" and "/USDT", and any parts after the second are ignored.
        if (currencyName.contains("_")) {
            val strings = market.symbol.split("_")
            viewHolder.currencyPairLeftText.text = strings[0]
            viewHolder.currencyPairRightText.text = "/" + strings[1]
        }

        // The "ST" tag is shown only when the comma-separated tags contain it
        val tags = market.symbolTags
        val stTags = tags?.split(",")
        // Entries are uppercased with Locale.ROOT, so "st" also matches; entries are not trimmed,
        // so " ST" does not. Null tags give false, which hides the tag.
        val isStContains =stTags?.any {
            it.uppercase(Locale.ROOT) == "ST"
        }?:false
        if (isStContains){
            viewHolder.stTagText.visibility = View.VISIBLE
        }
        else{
            viewHolder.stTagText.visibility = View.GONE
        }
        // A null maxLeverage hides the label; a value of 10 shows "10X".
        marginTimes?.let {
            viewHolder.marginTimesText.visibility = View.VISIBLE
            viewHolder.marginTimesText.text = "${it}X"
        } ?: run {
            viewHolder.marginTimesText.visibility = View.GONE
        }
        if (market.isFavorite && !isEditing) {
            viewHolder.favoriteIcon.visibility = View.VISIBLE
        } else {
            viewHolder.favoriteIcon.visibility = View.GONE
        }

        // "--" is a placeholder that is shown unchanged; any other price is parsed and formatted
        // to priceScale decimal places.
        if (market.price ==  "--") {
            viewHolder.priceText.text = market.price
        } else {
            viewHolder.priceText.text = FormatUtils.formatDecimal(market.price.toDouble(), market.priceScale.toInt())
        }
        // The placeholder change gets the neutral text color. A parsed change is red below zero,
        // green above zero and neutral at exactly zero. If getColorFromAttr returns null, the row
        // keeps its previous color.
        if (market.dailyChange == "--") {
            viewHolder.percentChangeText.text = market.dailyChange
            getColorFromAttr(viewHolder.itemView.context, R.attr.design_text900)?.let {
                viewHolder.percentChangeText.setTextColor(it)
            }
        } else {
            viewHolder.percentChangeText.text = FormatUtils.formatPercent(market.dailyChange.toDouble(), true)
            if (market.dailyChange.toDouble() < 0.0) {
                getColorFromAttr(viewHolder.itemView.context, R.attr.design_redLine)?.let { viewHolder.percentChangeText.setTextColor(it) }
            } else if (market.dailyChange.toDouble() > 0.0) {
                getColorFromAttr(viewHolder.itemView.context, R.attr.design_greenLine)?.let { viewHolder.percentChangeText.setTextColor(it) }
            } else {
                getColorFromAttr(viewHolder.itemView.context, R.attr.design_text900)?.let { viewHolder.percentChangeText.setTextColor(it) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // attachToRoot is false because RecyclerView attaches the row view itself.
       return ViewHolder(SlideMarketListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return markets.size
    }

    /**
     * Looks up each row's views once, when the holder is created, so binds only set their values.
     */
    inner class ViewHolder internal constructor(itemBinding: SlideMarketListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val currencyPairLeftText: TextView = itemBinding.currencyPairNameLeft
        val currencyPairRightText: TextView = itemBinding.currencyPairNameRight
        val priceText: TextView = itemBinding.price
        val percentChangeText: TextView = itemBinding.percentChange
        val marginTimesText: TextView = itemBinding.tvMarginTimes
        val favoriteIcon: ImageView = itemBinding.ivFavorite

        val stTagText:TextView= itemBinding.tvTagSt

    }

    /**
     * Gives DiffUtil the two list snapshots to compare; it only reads them by index and size.
     */
    class MarketBeanDiffCallback(
        val oldList: List<MarketBean>,
        val newList: List<MarketBean>
    ): DiffUtil.Callback(){
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMarketBean: MarketBean = oldList.get(oldItemPosition)
            val newMarketBean: MarketBean = newList.get(newItemPosition)
            // Two beans are the same market when their symbols are equal, even if their prices
            // differ.
            return oldMarketBean.symbol == newMarketBean.symbol
        }

        override fun getOldListSize(): Int {
           return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMarketBean: MarketBean = oldList.get(oldItemPosition)
            val newMarketBean: MarketBean = newList.get(newItemPosition)
            // Contents count as unchanged only when the toString output of both beans is
            // identical, so any field that toString includes triggers a rebind.
            return oldMarketBean.toString() == newMarketBean.toString()
        }
    }

    companion object {

        private val ITEM_TYPE = 0
    }
}
