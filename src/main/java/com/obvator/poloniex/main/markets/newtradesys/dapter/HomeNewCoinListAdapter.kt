/*
 * Binds MarketBean rows for a list of newly listed coins: pair name, mode and leverage tags,
 * price, colored daily change, fiat value, icon and listing date. A value of "--" means no data,
 * so it is shown as-is or hides its view instead of being parsed. Assigning items does not notify
 * the adapter, so the owner refreshes it; MarketBeanDiffCallback is there to compute those
 * changes. A bean's isPriceChangePositive flag drives a one-time background flash and is cleared
 * during binding, so the same bean does not flash again.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import app.ui.common.BackgroundFadeListener
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.RvHomeNewCoinListItemBinding
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import com.obvator.poloniex.utils.DrawableUtils
import java.util.Date

/**
 * 首页-最新上线适配器
 *
 */
class HomeNewCoinListAdapter(
    val marketBeanClickListener: MarketBeanClickListener,
    val favoriteAction: ActionDispatcher
) :
    RecyclerView.Adapter<HomeNewCoinListAdapter.ViewHolder>() {

    /**
     * Replacing this list does not redraw anything by itself; the owner must notify, for example
     * by dispatching a DiffUtil result built with MarketBeanDiffCallback.
     */
    var items: List<MarketBean> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val currentPrice = holder.price
        val tvMode = holder.tvMode
        val tvMarginTimes = holder.tvMarginTimes
        val percentChange = holder.percentChange
        // The listener is rebuilt on every bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(AdapterItemClickListener(29, this, item))
        // The `!!` requires the current theme to define design_orangeTagBackground; binding throws
        // a NullPointerException if it is missing.
        tvMarginTimes.background = DrawableUtils.createRoundedDrawable(
            holder.itemView.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
            holder.itemView.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
        )

        val symbol = item.symbol
        val time = item.tradableStartTime
        val leverage = item.maxLeverage
        val mode = item.mode

        // A symbol such as "BTC_USDT" becomes "BTC" and "/USDT". With extra underscores only the
        // first two parts are used, and a symbol without "_" leaves both name views untouched.
        if (symbol.contains("_")) {
            val split = symbol.split("_")
            holder.currencyPairNameLeft.text = split[0]
            holder.currencyPairNameRight.text = "/${split[1]}"
        }
        // A mode of "--" hides the tag. Any other value is shown as text.
        if (mode == "--") {
            tvMode.visibility = View.GONE
        } else {
            tvMode.visibility = View.VISIBLE
            tvMode.text = mode
        }

        // A null maxLeverage hides the tag; a leverage of 5 shows as "5X".
        if (leverage == null) {
            tvMarginTimes.visibility = View.GONE
        } else {
            tvMarginTimes.visibility = View.VISIBLE
            tvMarginTimes.text = "${leverage}X"
        }

        if (item.price == "--") {
            currentPrice.text = item.price
        } else {
            currentPrice.text =
                FormatUtils.formatDecimal(item.price.toDouble(), decimals = item.priceScale.toInt())

        }
        // With no change data, both the change and the price text fall back to the theme's
        // design_text900 color. The change background is cleared so a recycled row keeps no old
        // styling.
        if (item.dailyChange == "--") {
            percentChange.text = item.dailyChange
            holder.itemView.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                percentChange.setTextColor(it)
            }
            holder.itemView.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                currentPrice.setTextColor(it)
            }
            percentChange.background = null
        } else {
            percentChange.text = FormatUtils.formatPercent(
                item.dailyChange.toDouble(),
                true
            )
            // The sign picks the color: above zero is green, below zero is red, and exactly zero
            // uses the theme's gray fill.
            if (item.dailyChange.toDouble() > 0) {
                percentChange.setTextColor(holder.itemView.context.getColor(R.color.design_GRN900))
            } else if (item.dailyChange.toDouble() < 0) {
                percentChange.setTextColor(holder.itemView.context.getColor(R.color.design_red900))
            } else {
                holder.itemView.context.getThemeColorOrNull(R.attr.design_grayFill)?.let {
                    percentChange.setTextColor(it)
                }
            }
        }

        holder.approximatePrice.text = item.toFiat

        // The flash is an animator running over 900 ms that feeds BackgroundFadeListener with the
        // up or down gradient.
        item.isPriceChangePositive?.let {
            val view = holder.itemView
            val background = if (it) {
                AppCompatResources.getDrawable(view.context, R.drawable.design_market_up_gradient_bg)
            } else {
                AppCompatResources.getDrawable(view.context, R.drawable.design_market_down_gradient_bg)
            }
            val anim: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), 0, 100)
            anim.addUpdateListener(BackgroundFadeListener(1, background, view))
            anim.duration = 900
            anim.start()


            // Clearing the flag on the bean makes the flash one-shot: a later rebind, such as on
            // scroll, skips this block until new data sets the flag again.
            item.isPriceChangePositive = null
        }


        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(holder.ivCoin)
        // tradableStartTime is read as epoch milliseconds. An empty value leaves the date text
        // unchanged, and a non-numeric value throws from toLong.
        if (time.isNotEmpty()) {
            val date = Date(time.toLong())
            holder.tvDate.text = DateUtil.dateFormat.format(date)
        }
    }

    /**
     * Rows count as the same item when their symbols match. Only the fields compared in
     * areContentsTheSame trigger a rebind, so a change only to maxLeverage, iconUrl or
     * tradableStartTime is not dispatched.
     */
    class MarketBeanDiffCallback(
        private val oldList: List<MarketBean>,
        private val newList: List<MarketBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]
            return oldBean.symbol == newBean.symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]

            return oldBean.symbol == newBean.symbol
                    && oldBean.price == newBean.price
                    && oldBean.amount == newBean.amount
                    && oldBean.dailyChange == newBean.dailyChange
                    && oldBean.mode == newBean.mode
                    && oldBean.toFiat == newBean.toFiat && oldBean.priceScale == newBean.priceScale

        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvHomeNewCoinListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Looks each bound view up once per row so onBindViewHolder does not search the layout again.
     */
    inner class ViewHolder(itemBinding: RvHomeNewCoinListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val currencyPairNameLeft: TextView = itemBinding.currencyPairNameLeft
        val currencyPairNameRight: TextView = itemBinding.currencyPairNameRight
        val price: TextView = itemBinding.price
        val percentChange: TextView = itemBinding.percentChange
        val approximatePrice: TextView = itemBinding.approximatePrice
        val tvMode: TextView = itemBinding.tvMode
        val tvMarginTimes: TextView = itemBinding.tvMarginTimes
        val tvDate: TextView = itemBinding.tvDate
        val ivCoin: ShapeableImageView = itemBinding.ivCoin

    }

    companion object {
        const val viewType = 0
        const val itemType = 0
    }
}
