/*
 * Builds the view holder for the daily market section: it inflates its layout, sets up a bar chart
 * that cannot be touched, and wires four clickable areas. The chart is configured once in init.
 * Touch, scaling, legend, description and both Y axes are turned off, leaving only a bottom X axis
 * whose ten labels name percentage ranges. All four click areas use TodayMarketClickListener with
 * this holder and an index from 0 to 3, so one listener type can tell which area was tapped.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HolderTodayMarketBinding
import com.belbetor.common.utils.AppUtils
import markets.discovery.MarketDiscoverySelectionListener
import valteRel.TodayMarketClickListener

/**
 * 每日行情部分
 */
class TodayMarketHolder(val binding: HolderTodayMarketBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Passing false means the layout is not attached to the parent here, because RecyclerView
         * attaches item views itself.
         */
        fun create(parent: ViewGroup): TodayMarketHolder {
            return TodayMarketHolder(
                HolderTodayMarketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    var onSelectionListener: MarketDiscoverySelectionListener? = null

    var expanded = true

    val threshold = 0.01f

    init {
        binding.barChart.description.isEnabled = false
        binding.barChart.legend.isEnabled = false
        binding.barChart.setDrawBarShadow(false)
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setScaleEnabled(false)
        binding.barChart.setTouchEnabled(false)

        val xAxis = binding.barChart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // The label count matches the ten entries in the labels list, so every bar index can get
        // its own label.
        xAxis.labelCount = 10
        xAxis.textColor = AppUtils.appContext.getColor(R.color.design_GRY500)
        xAxis.textSize = 10f
        xAxis.typeface =
            ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)

        binding.barChart.axisLeft.isEnabled = false
        binding.barChart.axisRight.isEnabled = false

        // The labels mirror each other around the centre: index 0 and index 9 are both ">8%", and
        // indexes 4 and 5 are both "0-2%".
        val labels = mutableListOf<String>().apply {
            add(">8%")
            add("6-8%")
            add("4-6%")
            add("2-4%")
            add("0-2%")
            add("0-2%")
            add("2-4%")
            add("4-6%")
            add("6-8%")
            add(">8%")
        }
        binding.barChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The X value is truncated to a list index. For example, 3.0 gives "2-4%", while
                // -1 or 10 fall outside the list and give an empty label.
                val intValue = value.toInt()
                if (intValue >= 0 && intValue < labels.size) {
                    return labels[intValue]
                }

                return ""
            }
        }
        // Each listener gets this holder and an index from 0 to 3 that identifies which area was
        // tapped.
        binding.llShowChart.setOnClickListener(TodayMarketClickListener(this, 0))
        binding.greedPanic.setOnClickListener(TodayMarketClickListener(this, 1))
        binding.marketValue.setOnClickListener(TodayMarketClickListener(this, 2))
        binding.exchangeValue.setOnClickListener(TodayMarketClickListener(this, 3))
    }
}
