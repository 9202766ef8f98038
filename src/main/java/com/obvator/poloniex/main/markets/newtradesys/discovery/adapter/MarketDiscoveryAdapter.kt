/*
 * Drives a fixed five-row market discovery list in a RecyclerView, with one view type and one
 * holder class per row. Row data lives in mutable beans held in items. The update methods change
 * the first bean of the matching type and call notifyItemChanged, and onBindViewHolder then copies
 * that bean into the holder's views and inner adapters. onCreateViewHolder keeps at most one
 * holder per view type in holderCache and wires each new holder's callbacks to a
 * MarketDiscoverySelectionListener tagged with an integer code. Row order in items does not follow
 * view type numbers: the token unlock row sits at position 3 with type 4, and the market change
 * row at position 4 with type 3.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import com.velrivex.poloniex.domain.model.market.PlateBean
import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.poloniex.domain.model.market.GainAndLossBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryActionHandler
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.HotPlateHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.MarketChangeHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.RealTimeRankHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.TodayMarketHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.TokenUnlockHolder
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.belbetor.commonui.utils.TextColorUtil
import markets.discovery.MarketDiscoverySelectionListener
import java.math.BigDecimal

class MarketDiscoveryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rankAdapter: MarketDiscoveryActionHandler? = null
    var hotListAdapter: MarketDiscoveryActionHandler? = null
    /**
     * Keyed by view type. onCreateViewHolder returns the stored holder while its itemView is
     * detached, so each row type is normally inflated once.
     */
    val holderCache = SparseArray<RecyclerView.ViewHolder>()

    override fun getItemCount(): Int = items.size

    /**
     * Rows are fixed by items, so returning the position gives each row the same id as long as
     * items is not reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The view type depends only on the bean's class, not its position, and any other object in
     * items throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TodayMarketBean -> DEFAULT_VIEW_TYPE
            is RealTimeRankBean -> 1
            is HotPlatesBean -> 2
            is MarketChangeBean -> 3
            is MarketTokenUnlockBean -> 4
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayMarketHolder -> {
                // The cast relies on getItemViewType having chosen this holder for a
                // TodayMarketBean at the same position.
                val item = items[position] as TodayMarketBean
                val binding = holder.binding
                val context = binding.root.context
                binding.tvIndexValue.text = item.indexValue?.toPlainString()
                // Everything in this block needs a non-null index. When it is null the text above
                // is cleared, and the colour, level text and icon keep whatever an earlier bind
                // set.
                item.indexValue?.let { indexValue ->
                    val value = indexValue.toInt()
                    // Each band sets the value colour, the level label and a gear icon. The icon
                    // comes from the current theme attribute, with the light drawable used when
                    // the theme yields none.
                    val drawable: Drawable? = when (value) {
                        in 0..20 -> {
                            binding.tvIndexValue.setTextColor(Color.parseColor("#C44749"))
                            binding.tvGreedLevel.text = context.getString(R.string.market_discover_greedLevel1)
                            context.getThemeDrawable(R.attr.ic_first_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_first_gear_light)
                        }
                        in 21..40 -> {
                            binding.tvIndexValue.setTextColor(Color.parseColor("#E59940"))
                            binding.tvGreedLevel.text = context.getString(R.string.market_discover_greedLevel2)
                            context.getThemeDrawable(R.attr.ic_second_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_second_gear_light)
                        }
                        in 41..60 -> {
                            binding.tvIndexValue.setTextColor(Color.parseColor("#EED554"))
                            binding.tvGreedLevel.text = context.getString(R.string.market_discover_greedLevel3)
                            context.getThemeDrawable(R.attr.ic_third_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_third_gear_light)
                        }
                        in 61..80 -> {
                            binding.tvIndexValue.setTextColor(Color.parseColor("#A2D742"))
                            binding.tvGreedLevel.text = context.getString(R.string.market_discover_greedLevel4)
                            context.getThemeDrawable(R.attr.ic_fourth_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_fourth_gear_light)
                        }
                        in 81..100 -> {
                            binding.tvIndexValue.setTextColor(Color.parseColor("#5CC489"))
                            binding.tvGreedLevel.text = context.getString(R.string.market_discover_greedLevel5)
                            context.getThemeDrawable(R.attr.ic_fifth_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_fifth_gear_light)
                        }
                        else -> {
                            // Values below 0 or above 100 show "--" with the first gear icon. No
                            // text colour is set in this branch, so the colour from an earlier
                            // bind remains, and the icon stays visible because the check below
                            // hides it only for 0..20 and 81..100.
                            binding.tvGreedLevel.text = "--"
                            context.getThemeDrawable(R.attr.ic_first_gear)
                                ?: AppCompatResources.getDrawable(context, R.drawable.ic_first_gear_light)
                        }
                    }
                    binding.ivGrade.setImageDrawable(drawable)
                    // The grade icon is hidden at both ends of the scale
                    binding.ivGrade.visibility =
                        if (value in 0..20 || value in 81..100) View.GONE else View.VISIBLE
                }
                binding.tvTotalMarketCap.text = item.totalMarketCap
                // A null change reaches formatPercent as null, while the colour call below treats
                // null as 0.0.
                binding.tvTotalMarketCapUpDown.text =
                    FormatUtils.formatPercent(item.totalMarketCapUpDown?.toDouble(), true)
                binding.tvTotalMarketCapUpDown.setTextColor(
                    TextColorUtil.getChangeColor(context, item.totalMarketCapUpDown?.toDouble() ?: 0.0)
                )
                binding.tvTotal24Vol.text = item.total24Vol
                binding.tvTotal24VolUpDown.text =
                    FormatUtils.formatPercent(item.total24VolUpDown?.toDouble(), true)
                binding.tvTotal24VolUpDown.setTextColor(
                    TextColorUtil.getChangeColor(context, item.total24VolUpDown?.toDouble() ?: 0.0)
                )
                // Substitute height for empty areas, read from the holder so every zero count in
                // both series gets the same bar.
                val minBarValue = holder.threshold
                // Without a distribution, the rise/fall view and the bar chart keep the data from
                // their previous bind.
                item.total24GainAndLossDistribution?.let { distribution ->
                    binding.riseVsFallView.updateBars(
                        distribution.gain.total,
                        distribution.loss.total,
                        0,
                        context.getString(R.string.rise) + distribution.gain.total,
                        context.getString(R.string.fall) + distribution.loss.total
                    )
                    // Empty areas still get a minimal bar so they remain visible
                    val gainEntries = ArrayList<BarEntry>()
                    for (area in distribution.gain.areas) {
                        val count = if (area.count == 0) minBarValue else area.count.toFloat()
                        // Gain bars run leftward from x = 4 as area grows: area 0 maps to 4, area
                        // 2 to 3, and area 6 to 1.
                        gainEntries.add(BarEntry((8f - area.area) / 2, count))
                    }
                    val lossEntries = ArrayList<BarEntry>()
                    for (area in distribution.loss.areas) {
                        val count = if (area.count == 0) minBarValue else area.count.toFloat()
                        // Loss bars run rightward from x = 5: area 0 maps to 5, area 2 to 6, and
                        // area 6 to 8. For non-negative areas the two series therefore never share
                        // an x position.
                        lossEntries.add(BarEntry((area.area + 10f) / 2, count))
                    }
                    val gainSet = BarDataSet(gainEntries, "").apply {
                        setColors(context.getColor(R.color.design_GRN800))
                        valueTextColor = context.getColor(R.color.design_GRN800)
                        valueTextSize = 12f
                        // Labels print the bar value cut to an integer, so a substituted threshold
                        // is printed the same way as a real count.
                        valueFormatter = object : ValueFormatter() {
                            override fun getFormattedValue(value: Float): String = value.toInt().toString()
                        }
                    }
                    val lossSet = BarDataSet(lossEntries, "").apply {
                        setColors(context.getColor(R.color.design_RED800))
                        valueTextColor = context.getColor(R.color.design_RED800)
                        valueTextSize = 12f
                        valueFormatter = object : ValueFormatter() {
                            override fun getFormattedValue(value: Float): String = value.toInt().toString()
                        }
                    }
                    // Both data sets go into one BarData, and invalidate makes the chart redraw
                    // with it.
                    binding.barChart.data = BarData(gainSet, lossSet)
                    binding.barChart.invalidate()
                }
            }
            is RealTimeRankHolder -> {
                // The ticker and the pre-coin list arrive through separate update calls, so either
                // may still be null here and is then read as an empty list.
                val realTimeRankBean = items[position] as RealTimeRankBean
                val ticker = realTimeRankBean.ticker
                val preCoinBeans = realTimeRankBean.preCoinBeans ?: emptyList()
                holder.apply {
                    gainerItems = ticker?.recommends ?: emptyList()
                    // Gainers and losers are capped at five rows. Hot and new coins are stored
                    // uncapped. The holder's tab listener shows loserItems under the gainers tab
                    // and changeItems under the losers tab.
                    loserItems = ticker?.topGainers?.take(5) ?: emptyList()
                    newCoinItems = ticker?.newAssets ?: emptyList()
                    changeItems = ticker?.topLosers?.take(5) ?: emptyList()
                    preCoinItems = preCoinBeans
                    // Only the list for the checked tab is pushed to its inner adapter. The stored
                    // fields are kept for the holder to use when the tab changes, and if no listed
                    // id is checked nothing is refreshed.
                    when (binding.radioGroup.checkedRadioButtonId) {
                        R.id.rg_gainers -> changeAdapter.setNewData(loserItems)
                        R.id.rg_losers -> changeAdapter.setNewData(changeItems)
                        R.id.rg_new_list -> {
                            // Up to three pre-listed coins with a positive countdown come first,
                            // and new coins fill the rest of five rows. With two pre-coins, three
                            // new coins are taken; with none, five.
                            val listedPreCoins = preCoinItems.filter { it.cutdownTime > 0L }.take(3)
                            volumeItems = newCoinItems.take(
                                if (listedPreCoins.isNotEmpty()) 5 - listedPreCoins.size else 5
                            )
                            preCoinAdapter.submitList(listedPreCoins)
                            newCoinAdapter.setNewData(volumeItems)
                        }
                    }
                }
            }
            is HotPlateHolder -> {
                val hotPlateBean = items[position] as HotPlatesBean
                // Only PlateBean entries reach the inner adapter, and a null list leaves the
                // previous plates on screen.
                hotPlateBean.list?.let { holder.adapter?.setNewData(it.filterIsInstance<PlateBean>()) }
            }
            is TokenUnlockHolder -> {
                val marketTokenUnlockBean = items[position] as MarketTokenUnlockBean
                val binding = holder.binding
                val list = marketTokenUnlockBean.list
                if (!list.isNullOrEmpty()) {
                    // INVISIBLE keeps the badge's space in the layout, so the row does not shift
                    // when the badge toggles.
                    binding.tvNew.visibility =
                        if (marketTokenUnlockBean.showNew) View.VISIBLE else View.INVISIBLE
                    binding.llContent.visibility = View.VISIBLE
                    holder.adapter.setNewData(list.filterIsInstance<TokenUnlockBean>())
                } else {
                    // With a null or empty list the whole content block is hidden, and the inner
                    // adapter keeps its old data.
                    binding.llContent.visibility = View.GONE
                }
            }
            is MarketChangeHolder -> {
                val marketChangeBean = items[position] as MarketChangeBean
                // Unlike the other rows, a null list is passed to setNewData as is.
                holder.adapter?.setNewData(marketChangeBean.list)
            }
            else -> throw IllegalArgumentException("Unknown type")

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A cached holder is reused only while its view is detached. A holder whose itemView still
        // has a parent is in use, so its cache entry is dropped and a new holder is built and
        // cached in its place.
        var holder: RecyclerView.ViewHolder? = holderCache[viewType]
        if (holder != null) {
            if (holder.itemView.parent == null) {
                return holder
            }
            holderCache.remove(viewType)
        }
        holder = when (viewType) {
            DEFAULT_VIEW_TYPE -> {
                TodayMarketHolder.create(parent)
                    .apply {
                        // The integer given to each MarketDiscoverySelectionListener is a callback
                        // code, not the view type. Codes 0, 1 and 2 match their rows, the market
                        // change row uses 3 and 4, and the token unlock row uses 5 and 6.
                        onSelectionListener = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, DEFAULT_VIEW_TYPE)
                    }
            }
            1 -> {
                RealTimeRankHolder.create(parent).apply {
                    onDetailClick = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 1)
                }
            }
            2 -> {
                HotPlateHolder.create(parent).apply {
                    onDetailClick = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 2)
                }
            }
            3 -> {
                MarketChangeHolder.create(parent).apply {
                    onMarketClick = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 3)
                    onHelpClick = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 4)
                }
            }
            4 -> {
                TokenUnlockHolder.create(parent).apply {
                    listener = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 5)
                    secondListener = MarketDiscoverySelectionListener(this@MarketDiscoveryAdapter, 6)
                }
            }
            else -> throw IllegalArgumentException("Unknown type")
        }

        holderCache.put(viewType, holder)
        return holder
    }

    // Each update writes its row and rebinds only that row; data for a row not in items is dropped.
    private inline fun <reified T> updateRow(update: (T) -> Unit) {
        // Only the first bean of type T is updated. The reified T lets the is check run against
        // the real class at runtime.
        val index = items.indexOfFirst { it is T }
        if (index != -1) {
            update(items[index] as T)
            // The row is rebound from the changed bean because items holds the same instance that
            // onBindViewHolder reads.
            notifyItemChanged(index)
        }
    }

    fun updateProfiles(tokenPair: Pair<*, *>) = updateRow<MarketTokenUnlockBean> {
        // The first element must be a list or null, or the cast throws. showNew is true only when
        // the second element equals Boolean true.
        it.list = tokenPair.first as List<Any>?
        it.showNew = tokenPair.second == true
    }

    fun updateCategories(plates: List<Any>) = updateRow<HotPlatesBean> { it.list = plates }

    /**
     * Tickers and hot coins write different fields of the same RealTimeRankBean, so each call
     * rebinds the whole rank row with whatever the other call last stored.
     */
    fun updateTickers(ticker: HomePageMarketBeans) = updateRow<RealTimeRankBean> { it.ticker = ticker }

    /**
     * Entries that are not PreCoinBean are dropped here, before they reach the row.
     */
    fun updateHotCoins(preCoins: List<Any>) = updateRow<RealTimeRankBean> { it.preCoinBeans = preCoins.filterIsInstance<PreCoinBean>() }

    fun updateRankCoins(changes: List<Any>) = updateRow<MarketChangeBean> { it.list = changes }

    /**
     * 列表Item
     */
    val items: ArrayList<Any> = arrayListOf(
        TodayMarketBean(),
        RealTimeRankBean(),
        HotPlatesBean(),
        MarketTokenUnlockBean(),
        MarketChangeBean(),
    )


    companion object {
        // View type of the first row. The other four types are written as the literals 1 to 4 in
        // both getItemViewType and onCreateViewHolder, which must stay in step.
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Fields are mutable and default to null, so the bean can sit in items before any data
     * arrives.
     */
    data class TodayMarketBean(var chinese: Boolean? = null,
                               var indexValue: BigDecimal? = null,
                               var totalMarketCap: String? = null,
                               var totalMarketCapUpDown: BigDecimal? = null,
                               var total24Vol: String? = null,
                               var total24VolUpDown: BigDecimal? = null,
                               var total24GainAndLossDistribution: GainAndLossBean? = null
    )

    data class RealTimeRankBean(
        var ticker: HomePageMarketBeans? = null,
        var preCoinBeans: List<PreCoinBean>? = null)

    /**
     * These lists are untyped. The hot plate and token unlock rows filter them to PlateBean and
     * TokenUnlockBean when bound, while the market change row passes its list on unfiltered.
     */
    data class HotPlatesBean(var list: List<Any>? = null)
    data class MarketChangeBean(var list: List<Any>? = null)
    /**
     * showNew defaults to false, and the badge is only updated when the list is non-empty.
     */
    data class MarketTokenUnlockBean(var list: List<Any>? = null,
                                     var showNew: Boolean = false)
}
