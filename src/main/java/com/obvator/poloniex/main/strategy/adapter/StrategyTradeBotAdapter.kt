/*
 * Binds a list of ranked trading-strategy entries to RecyclerView rows, each showing the pair icon
 * and name, a long/short/neutral tag with leverage, one headline figure chosen by the adapter-wide
 * strategyType, drawdown, match count, a copyable code, the author and a small profit line chart.
 * Theme colours and the chart's gradient fill are resolved once in the constructor and shared by
 * every holder. The caller supplies items and strategyType, and receives row and copy-button taps
 * through one callback that tells them apart with a boolean.
 */
package com.obvator.poloniex.main.strategy.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutStrategyItemBinding
import com.obvator.poloniex.main.strategy.strategyTypeValues

class StrategyTradeBotAdapter(
    context: Context,
    onCopyClicked: ((item: RankItem, isCopy: Boolean) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked with isCopy true from the copy button and false from a tap anywhere else on the row.
     */
    val onCopyClick = onCopyClicked

    /**
     * Read only in getItemCount and onBindViewHolder; assigning a new list does not itself notify
     * the adapter, so the caller has to trigger a refresh.
     */
    var items = emptyList<RankItem>()

    /**
     * Read during each bind, so changing it affects rows only once they are bound again.
     */
    var strategyType = strategyTypeValues.first()

    private val greenColor =
        getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)

    private val redColor =
        getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)

    private val orangeColor =
        getThemeColor(R.attr.design_orange, context, R.color.design_OR900)

    private val textColor =
        getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)

    private val lightGreenBackground =
        getThemeColor(R.attr.design_lightGreenBackgroundColor, context, R.color.design_GRN950Alpha15)

    private val lightRedBackground =
        getThemeColor(R.attr.design_light_red900Alpha10__dark_red900Alpha15, context, R.color.design_RED900Alpha10)

    private val lightOrangeBackground =
        getThemeColor(R.attr.design_light_org900Alpha10__dark_org900Alpha15, context, R.color.design_OR900Alpha10)

    /**
     * One GradientDrawable instance is reused as the fill of every row's chart, fading from the
     * theme green at the top to transparent at the bottom.
     */
    private val fillGradient: GradientDrawable


    init {
        val colors = intArrayOf(
            getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900),
            ContextCompat.getColor(context, R.color.transparent)
        )
        fillGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns Holder, so this check passes for every row.
        if (holder is Holder) {
            // Line colours are passed in, while the tinted tag backgrounds and textColor are read
            // directly from the outer adapter's fields.
            holder.bind(items[position], orangeColor, greenColor, redColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(LayoutStrategyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class Holder(
        val binding: LayoutStrategyItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RankItem, orange: Int, green: Int, red: Int) {
            binding.run {
                val context = root.context

                // The default currency icon is shown while the remote icon loads.
                Glide.with(ivIcon)
                    .load(item.icon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivIcon)

                tvName.text = item.symbolName

                when (item.trendType) {
                    1 -> {// 1: long; 2: short; otherwise neutral
                        tvTagBuySell.setText(R.string.contract_long)
                        val lightGreenBackground = lightGreenBackground
                        tvTagBuySell.setTextColor(green)
                        tvTagMultiple.setTextColor(green)
                        tvTagBuySell.backgroundTintList = ColorStateList.valueOf(lightGreenBackground)
                        tvTagMultiple.backgroundTintList = ColorStateList.valueOf(lightGreenBackground)
                    }
                    2 -> {
                        tvTagBuySell.setText(R.string.contract_short)
                        val lightRedBackground = lightRedBackground
                        tvTagBuySell.setTextColor(red)
                        tvTagMultiple.setTextColor(red)
                        tvTagBuySell.backgroundTintList = ColorStateList.valueOf(lightRedBackground)
                        tvTagMultiple.backgroundTintList = ColorStateList.valueOf(lightRedBackground)
                    }
                    else -> {
                        tvTagBuySell.setText(R.string.futures_trend_type_mid)
                        val lightOrangeBackground = lightOrangeBackground
                        tvTagBuySell.setTextColor(orange)
                        tvTagMultiple.setTextColor(orange)
                        tvTagBuySell.backgroundTintList = ColorStateList.valueOf(lightOrangeBackground)
                        tvTagMultiple.backgroundTintList = ColorStateList.valueOf(lightOrangeBackground)
                    }
                }

                // A lever of 10 shows as "10X".
                tvTagMultiple.text = item.lever.toString() + "X"

                // Only 7, 2, 3, 4 and 6 are handled; for any other strategyType the headline title
                // and value are not set, so a recycled row keeps the text and colour of its
                // previous bind.
                when (strategyType) {
                    7 -> {
                        tvProfitTitle.setText(R.string.strategy_min_investment)
                        tvProfit.text = FormatUtils.formatWithPattern(item.minInvest.toDouble(), 2, true, true)
                        tvProfit.setTextColor(textColor)
                    }
                    2 -> {
                        tvProfitTitle.setText(R.string.income_amount)
                        val profitAmount = item.totalProfitAmount.toDouble()
                        val formatted = FormatUtils.formatWithPattern(profitAmount, 2, true, true)
                        // Only strictly positive amounts get an explicit "+", so 12.5 shows as
                        // "+12.50" but zero shows unprefixed.
                        tvProfit.text = if (profitAmount > 0.0) "+$formatted" else formatted
                        // The colour is taken from totalProfitRate rather than from the amount
                        // shown, and a rate of exactly zero counts as green.
                        if (item.totalProfitRate >= 0) {
                            tvProfit.setTextColor(green)
                        } else {
                            tvProfit.setTextColor(red)
                        }
                    }
                    3, 4, 6 -> {
                        tvProfitTitle.setText(R.string.roi)
                        // The rate also decides the colour, with zero treated as non-negative and
                        // shown green.
                        tvProfit.text = FormatUtils.formatSignedPercent(item.totalProfitRate, true)
                        if (item.totalProfitRate >= 0) {
                            tvProfit.setTextColor(green)
                        } else {
                            tvProfit.setTextColor(red)
                        }
                    }
                }

                tvDrawdown.text = FormatUtils.formatPercent(item.mdd, false)

                tvArbitrage.text = item.matchNumTotal.toString()

                tvCode.text = item.markCode
                // The listener captures this bind's item, so after rebinding the copied code is
                // always the row's current one.
                ViewUtils.onClick(tvCode) {
                    // copy the strategy code to the clipboard
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is given a null label and holds only the plain code text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, item.markCode))
                }

                // Unlike the pair icon, the author image has no placeholder, so a recycled row may
                // briefly keep its old picture until the load completes.
                Glide.with(ivHeader).load(item.img).into(ivHeader)
                tvUsername.text = item.nick
                tvUserCount.text = item.copyNum.toString()

                // Every bind reapplies this configuration, and with touch, scaling and dragging
                // turned off the chart is a static sparkline with no axes, legend or description.
                with(chart) {
                    setScaleEnabled(false)
                    setTouchEnabled(false)

                    legend.isEnabled = false
                    isDragEnabled = false

                    description.isEnabled = false

                    xAxis.isEnabled = false
                    xAxis.setDrawLabels(false)
                    axisLeft.isEnabled = false
                    axisRight.isEnabled = false
                    // Each string in profitChartY becomes a point whose x is its list index, and
                    // text that fails to parse becomes 0, so ["1.5", "x", "2"] plots (0, 1.5), (1,
                    // 0), (2, 2); an empty list yields an empty dataset.
                    data = LineData(
                        LineDataSet(item.profitChartY.mapIndexed { index, value ->
                            Entry(
                                index.toFloat(),
                                value.toFloatOrNull() ?: 0f
                            )
                        }, null).apply {
                            setColors(green) // 线的颜色
                            lineWidth = 2f // 宽度
                            setDrawCircles(false)
                            setDrawValues(false)
                            setDrawFilled(true)
                            fillDrawable = fillGradient
                        }
                    )
                    // Forces a redraw so the newly assigned data shows on a recycled chart.
                    invalidate()
                }

                // Each bind registers a new listener bound to the current item, so a reused row
                // never reports the previous item.
                ViewUtils.onClick(btnCopy) {
                    onCopyClick(item, true)
                }

                ViewUtils.onClick(root) {
                    onCopyClick(item, false)
                }
            }
        }
    }
}
