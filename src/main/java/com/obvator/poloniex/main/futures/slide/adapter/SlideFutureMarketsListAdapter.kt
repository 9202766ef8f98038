/*
 * Binds FutureMarketBean rows in a RecyclerView. Each row shows the symbol, an optional mode
 * label, a favorite mark, the price, and a percent change coloured by its sign. The caller
 * replaces items and tells the adapter about the change. MarketBeanDiffCallback lets DiffUtil
 * compare an old and a new list, matching rows by symbol and detecting changes through toString.
 * Each bound row gets a click listener that carries its bean along with this adapter.
 */
package com.obvator.poloniex.main.futures.slide.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideFutureMarketListItemBinding
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketAction
import app.rx2.ValueHelpers

class SlideFutureMarketsListAdapter(val clickAction: SlideFutureMarketAction) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, the favorite mark is hidden on every row, whatever isFavorite says.
     */
    var favoritesOnly: Boolean = false
    /**
     * Assigning a new list does not notify the adapter on its own. The caller must notify it or
     * dispatch a DiffUtil result.
     */
    var items: List<FutureMarketBean> = listOf()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder is the ViewHolder built in
        // onCreateViewHolder.
        val viewHolder = holder as ViewHolder
        val futureMarketBean = items[position]
        val favoriteView = viewHolder.favoriteView
        val modeView = viewHolder.modeView
        val percentChanged = viewHolder.percentChangeView
        // Set again on each bind so that a recycled row reports the bean it now shows, not the one
        // it showed before.
        viewHolder.itemView.setOnClickListener(AdapterItemClickListener(27, this@SlideFutureMarketsListAdapter, futureMarketBean))
        SdkHelpers.setTextConcat(viewHolder.symbolView, futureMarketBean.baseCurrency.xbtToBtc(), futureMarketBean.quoteCurrency)
        // An empty or null mode makes the label GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(futureMarketBean.mode).not()) {
            modeView.visibility = View.VISIBLE
            modeView.text = futureMarketBean.mode
        } else {
            modeView.visibility = View.GONE
        }
        if (futureMarketBean.isFavorite && !favoritesOnly) {
            favoriteView.visibility = View.VISIBLE
        } else {
            favoriteView.visibility = View.GONE
        }
        viewHolder.priceView.text = MoneyFormatter.formatCrypto(
            viewHolder.itemView.context,
            futureMarketBean.price,
            futureMarketBean.priceScale,
            futureMarketBean.priceScale, true, false
        )
        // priceChange is parsed with "0" as the default. The same parse is repeated below to
        // choose the colour.
        percentChanged.text =
            FormatUtils.formatPercent(futureMarketBean.priceChange.decimalOrDefault("0").toDouble(), true)
        // The sign picks the colour: "-0.5" gives the red attribute, "0.5" green, and "0" the
        // text900 attribute. If no colour resolves, the recycled view keeps its previous colour.
        when {
            futureMarketBean.priceChange.decimalOrDefault("0").toDouble() < 0 ->
                ValueHelpers.resolveColor(viewHolder.itemView, R.attr.design_redLine, "getContext(...)")
                    ?.let { percentChanged.setTextColor(it) }
            futureMarketBean.priceChange.decimalOrDefault("0").toDouble() > 0 ->
                ValueHelpers.resolveColor(viewHolder.itemView, R.attr.design_greenLine, "getContext(...)")
                    ?.let { percentChanged.setTextColor(it) }
            else ->
                ValueHelpers.resolveColor(viewHolder.itemView, R.attr.design_text900, "getContext(...)")
                    ?.let { percentChanged.setTextColor(it) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(SlideFutureMarketListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(itemBinding: SlideFutureMarketListItemBinding) : RecyclerView.ViewHolder(
        itemBinding.root
    ) {
        val symbolView = itemBinding.tvSymbol
        val priceView = itemBinding.price
        val percentChangeView = itemBinding.percentChange
        val modeView = itemBinding.tvMode
        val favoriteView = itemBinding.ivFavorite

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }

    class MarketBeanDiffCallback(private val oldList: List<FutureMarketBean>, private val newList: List<FutureMarketBean>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same market when their symbols are equal, so a price update moves or
         * rebinds a row instead of replacing it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMarketBean = oldList[oldItemPosition]
            val newMarketBean = newList[newItemPosition]
            return oldMarketBean.symbol == newMarketBean.symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMarketBean = oldList[oldItemPosition]
            val newMarketBean = newList[newItemPosition]
            // Contents count as equal when the string forms match, so the diff ignores any field
            // that toString leaves out.
            return oldMarketBean.toString() == newMarketBean.toString()
        }
    }

}
