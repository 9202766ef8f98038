/*
 * Fills the strategy invest screen's summary card from one RankItem: symbol, trend badge,
 * leverage, total profit rate and amount, price range, grid type and count, per-grid profit rate,
 * a profit sparkline and the stop label. Colors come from theme attributes with fixed color
 * fallbacks, and price decimals come from the fragment's view model state at render time. Each
 * call overwrites the views it sets, so it can run again each time a new item arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding

class StrategyInvestRankRenderer internal constructor(
    private val mFrag: StrategyInvestFragment
) {

    fun render(rankItem: RankItem) {
        val mViewBinding = mFrag.binding as FragmentStrategyInvestBinding
        val ctx = mFrag.requireContext()
        // Each color is looked up from a theme attribute, with the given color resource as the
        // fallback; green and red also color the profit texts and the chart below.
        val colorGreen =
            getThemeColor(R.attr.design_greenLine, ctx, R.color.design_GRN900)
        val colorRed = getThemeColor(R.attr.design_redLine, ctx, R.color.design_RED900)
        val colorOr950 = getThemeColor(R.attr.design_orange, ctx, R.color.design_OR950)
        val greenAlpha15 = getThemeColor(
            R.attr.design_lightGreenBackgroundColor,
            ctx,
            R.color.design_GRN950Alpha15
        )
        val redAlpha10 = getThemeColor(
            R.attr.design_light_red900Alpha10__dark_red900Alpha15,
            ctx,
            R.color.design_RED900Alpha10
        )
        val orgAlpha10 = getThemeColor(
            R.attr.design_light_org900Alpha10__dark_org900Alpha15,
            ctx,
            R.color.design_OR900Alpha10
        )
        mViewBinding.tvSymbolName.text = rankItem.symbolName
        // 1 = long, 2 = short, anything else is shown as neutral
        when (rankItem.trendType) {
            1 -> {
                mViewBinding.tvTrendType.text = mFrag.getString(R.string.contract_long)
                mViewBinding.tvTrendType.setTextColor(colorGreen)
                mViewBinding.tvLever.setTextColor(colorGreen)
                // The trend badge and leverage badge always get the same text color and tint, so
                // both read as one group.
                mViewBinding.tvTrendType.backgroundTintList = ColorStateList.valueOf(greenAlpha15)
                mViewBinding.tvLever.backgroundTintList = ColorStateList.valueOf(greenAlpha15)
            }
            2 -> {
                mViewBinding.tvTrendType.text = mFrag.getString(R.string.contract_short)
                mViewBinding.tvTrendType.setTextColor(colorRed)
                mViewBinding.tvLever.setTextColor(colorRed)
                mViewBinding.tvTrendType.backgroundTintList = ColorStateList.valueOf(redAlpha10)
                mViewBinding.tvLever.backgroundTintList = ColorStateList.valueOf(redAlpha10)
            }
            else -> {
                mViewBinding.tvTrendType.text = mFrag.getString(R.string.futures_trend_type_mid)
                mViewBinding.tvTrendType.setTextColor(colorOr950)
                mViewBinding.tvLever.setTextColor(colorOr950)
                mViewBinding.tvTrendType.backgroundTintList = ColorStateList.valueOf(orgAlpha10)
                mViewBinding.tvLever.backgroundTintList = ColorStateList.valueOf(orgAlpha10)
            }
        }
        // Leverage is shown with an X suffix, so a lever of 5 renders as "5X".
        mViewBinding.tvLever.text = "${rankItem.lever}X"
        mViewBinding.tvTotalProfitRate.text =
            FormatUtils.formatPercent(rankItem.totalProfitRate, true)
        // Zero counts as a gain here and is colored green.
        if (rankItem.totalProfitRate >= 0) {
            mViewBinding.tvTotalProfitRate.setTextColor(colorGreen)
        } else {
            mViewBinding.tvTotalProfitRate.setTextColor(colorRed)
        }
        var totalProfitAmount = rankItem.totalProfitAmount.toDouble()
        var profitAmountFormat = "${FormatUtils.formatDecimal(totalProfitAmount, 2)} USDT"
        // Non-negative amounts, zero included, get a leading "+" and green; negative ones keep the
        // formatted text as is and turn red.
        if (totalProfitAmount >= 0) {
            profitAmountFormat = "+$profitAmountFormat"
            mViewBinding.tvTotalProfitAmount.setTextColor(colorGreen)
        } else {
            mViewBinding.tvTotalProfitAmount.setTextColor(colorRed)
        }
        mViewBinding.tvTotalProfitAmount.text = profitAmountFormat
        // Reads the precision from the view model's current state, so a later precision change
        // shows only on the next render.
        val pricePrecision = mFrag.viewModel.state.value.getPricePrecision()
        val minPrice = FormatUtils.formatDecimal(rankItem.minPrice.toDouble(), pricePrecision, true, true)
        val maxPrice = FormatUtils.formatDecimal(rankItem.maxPrice.toDouble(), pricePrecision, true, true)
        mViewBinding.tvPriceRange.text = "${minPrice} - ${maxPrice}"
        // 0 = arithmetic grid, 1 = geometric grid
        mViewBinding.tvGridType.text = when (rankItem.runType) {
            // Any run type other than 0 or 1 leaves the grid type text empty.
            0 ->
                mFrag.getString(R.string.grid_type_arithmetic)
            1 ->
                mFrag.getString(R.string.grid_type_geometric)
            else -> ""
        }
        mViewBinding.tvGridNum.setText("${rankItem.gridNum}")
        val minGridProfitRate = rankItem.minGridProfitRate.toDouble()
        val maxGridProfitRate = rankItem.maxGridProfitRate.toDouble()
        // Uses exact double equality: identical bounds such as 0.5 and 0.5 show one percentage,
        // and otherwise the text is "min ~ max".
        val gridProfitString = when (minGridProfitRate == maxGridProfitRate) {
            true -> FormatUtils.formatPercent(minGridProfitRate, false)
            else -> {
                "${FormatUtils.formatPercent(minGridProfitRate, false)} ~ ${
                FormatUtils.formatPercent(maxGridProfitRate, false)}"
            }
        }
        mViewBinding.tvGridProfitRate.text = gridProfitString
        // Fill for the area under the line, fading from the green line color at the top to
        // transparent at the bottom.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                colorGreen,
                ContextCompat.getColor(mFrag.requireContext(), R.color.transparent)
            )
        )
        with(mViewBinding.profitChart) {
            // Turns off touch, zoom, drag, the legend, the description and all axes so the chart
            // acts as a static sparkline.
            setScaleEnabled(false)
            setTouchEnabled(false)
            legend.isEnabled = false
            setDragEnabled(false)
            description.isEnabled = false
            xAxis.isEnabled = false
            xAxis.setDrawLabels(false)
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            // Each y value is plotted at its list index, so five values span x from 0 to 4.
            val entrys = rankItem.profitChartY.mapIndexed { index, y ->
                Entry(index.toFloat(), y.toFloat())
            }
            val dataSet = LineDataSet(entrys, null).apply {
                colors = listOf(colorGreen)
                lineWidth = 2.0f
                setDrawCircles(false)
                setDrawValues(false)
                setDrawFilled(true)
                fillDrawable = gradientDrawable
            }
            data = LineData(dataSet)
        }
        // Forces a redraw so the newly assigned data appears.
        mViewBinding.profitChart.invalidate()
        // Unlike the badge mapping above, trend 0 is matched explicitly here; any value other than
        // 0, 1 or 2 leaves the stop label's previous text untouched.
        when (rankItem.trendType) {
            0 ->
                mViewBinding.tvStopLabel.setText(R.string.bot_stop_price)
            1,
            2 ->
                mViewBinding.tvStopLabel.setText(R.string.stop_limit_label)
        }
    }
}
