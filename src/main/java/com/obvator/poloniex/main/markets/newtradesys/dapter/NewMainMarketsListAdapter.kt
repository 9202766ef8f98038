/*
 * Binds a list of market rows to RecyclerView items: pair name, leverage badge, ST tag, price,
 * daily-change pill, volume and fiat price. Callers assign beans and isEditMode directly, and
 * every bind reads both. Assigning them does not notify the adapter by itself. Each bind wires a
 * tap to marketBeanClickListener and a long press to a MenuLongClickListener that receives this
 * adapter, the holder and the bean. MarketBeanDiffCallback compares an old and a new bean list for
 * DiffUtil, using the symbol for identity and toString for content.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.MenuLongClickListener
import com.velrivex.poloniex.domain.utils.formatDecimal
import com.velrivex.poloniex.domain.utils.formatPercent
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NewmainmarketListItemBinding
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.utils.DrawableUtils
import java.util.Locale

/**
 * selectAction and symbolAction are optional, so menu taps routed to them do nothing when they are
 * null. favoriteAction is always required.
 */
class NewMainMarketsListAdapter(
        val marketBeanClickListener: MarketBeanClickListener,
        val favoriteAction: (MarketBean) -> Unit,
        val selectAction: ((MarketBean) -> Unit)? = null,
        val symbolAction: ((String)->Unit)?,
) : RecyclerView.Adapter<NewMainMarketsListAdapter.ViewHolder>() {
    /**
     * Read on every bind to hide the favorite star. MarketBeanMenuListener also reads it to remap
     * its menu indices.
     */
    var isEditMode = false
    /**
     * Fixed at true, so every bind installs the long-press menu.
     */
    private val longClickEnabled = true
    var beans: List<MarketBean> = emptyList()

    override fun getItemCount() = beans.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans[position]
        val priceView = holder.priceView
        val marginTimesView = holder.marginTimesView
        val binding = holder.binding
        val percentChangeView = holder.percentChangeView
        val itemView = holder.itemView

        // Listeners are set again on every bind because holders are recycled, and each closure
        // must capture the bean currently shown.
        itemView.setOnClickListener { marketBeanClickListener.onBeanClick(bean) }
        if (longClickEnabled) {
            binding.root.setOnLongClickListener(MenuLongClickListener(this, 6, holder, bean))
        }

        val currencyPair = bean.symbol
        val marginTimes = bean.maxLeverage

        // For example, "BTC_USDT" shows "BTC" and "/USDT". The symbol is split on every
        // underscore, and only the first two parts are used.
        if (currencyPair.contains("_")) {
            val currencyPairList = currencyPair.split("_")
            holder.currencyPairLeft.text = currencyPairList[0]
            holder.currencyPairRight.text = "/${currencyPairList[1]}"
        }

        // A maxLeverage of 10 renders as "10X". A null value removes the badge from layout with
        // GONE rather than INVISIBLE.
        if (marginTimes != null) {
            marginTimesView.visibility = View.VISIBLE
            marginTimesView.text = "${marginTimes}X"

        } else {
            marginTimesView.visibility = View.GONE
        }

        //构造是否展示ST的标签
        var isNeedShowST = false
        val symbolTags = bean.symbolTags
        // Tags are split on commas and matched case-insensitively against exactly "ST". So
        // "new,st" shows the tag, but "new, st" does not, because of the leading space.
        val symbolTagList = symbolTags?.split(",")
        if(symbolTagList?.any { it.uppercase(Locale.ROOT) == "ST" } == true) isNeedShowST = true
        holder.tagStView.visibility = if(isNeedShowST) View.VISIBLE else View.GONE

        //构造最新价格
        if (bean.price == "--") {
            priceView.text = bean.price
        } else {
            priceView.text = bean.price.toDouble().formatDecimal(scale = bean.priceScale.toInt())
        }

        // 是否收藏
        if (bean.isFavorite && !isEditMode) {
            binding.ivFavorite.visibility = View.VISIBLE
        } else {
            binding.ivFavorite.visibility = View.GONE
        }

        // 构造涨跌幅
        if (bean.dailyChange == "--") {
            percentChangeView.text = bean.dailyChange
            itemView.resolveColor(R.attr.design_text900)?.let { percentChangeView.setTextColor(it) }
            itemView.resolveColor(R.attr.design_text900)?.let { priceView.setTextColor(it) }
            percentChangeView.background = null
        } else {
            percentChangeView.text =
                    bean.dailyChange.toDouble().formatPercent(addSymbol = true)
            itemView.resolveColor(R.attr.design_white)?.let { percentChangeView.setTextColor(it) }
            // The sign picks the pill fill: for example, "0.05" gives green, "-0.05" gives red,
            // and "0" gives gray. Each fill is applied only when the theme resolves its attribute.
            if (bean.dailyChange.toDouble() > 0) {
                itemView.resolveColor(R.attr.design_greenFill)?.let {
                    percentChangeView.background = DrawableUtils.createRoundedDrawable(
                            itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it
                    )
                }
            } else if (bean.dailyChange.toDouble() < 0) {
                itemView.resolveColor(R.attr.design_redFill)?.let {
                    percentChangeView.background = DrawableUtils.createRoundedDrawable(
                            itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it
                    )
                }
            } else {
                itemView.resolveColor(R.attr.design_grayFill)
                        ?.let {
                            percentChangeView.background = DrawableUtils.createRoundedDrawable(
                                    itemView.context.resources.getDimension(R.dimen.design_half_grid_unit), it
                            )
                        }
            }
        }

        // 构造成交金额
        val volumeView = holder.volumeView
        // Shows the localized volume label, a space, then the bean's precomputed fiat amount
        // string.
        volumeView.text = holder.itemView.context.getString(R.string.vol) + " " + bean.amountToFiatString

        // 构造法币价格
        val approximatePriceView = holder.approximatePriceView
        approximatePriceView.text = bean.toFiat

    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater =
                NewmainmarketListItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
        return ViewHolder(layoutInflater)
    }

    // Resolves a color theme attribute, or null when the theme doesn't define it.
    private fun View.resolveColor(attr: Int): Int? {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) return null
        return typedValue.data
    }

    /**
     * Caches the item's views once per holder so that binds do not look them up again.
     */
    inner class ViewHolder(itemBinding: NewmainmarketListItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: NewmainmarketListItemBinding = itemBinding
        val currencyPairLeft: TextView = itemBinding.currencyPairNameLeft
        val currencyPairRight: TextView = itemBinding.currencyPairNameRight
        val priceView: TextView = itemBinding.price
        val volumeView: TextView = itemBinding.volume
        val percentChangeView: TextView = itemBinding.percentChange
        val approximatePriceView: TextView = itemBinding.approximatePrice
        val marginTimesView: TextView = itemBinding.tvMarginTimes
        val tagStView: TextView = itemBinding.tvTagSt

    }

    class MarketBeanDiffCallback(
            private val oldList: List<MarketBean>, private val newList: List<MarketBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows count as the same item when their symbols match, so a price update on the same pair
         * is treated as a change rather than a removal and insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].symbol == newList[newItemPosition].symbol

        /**
         * Beans count as unchanged only when their toString output matches, so any field absent
         * from that string is not compared.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }
}
