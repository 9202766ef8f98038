package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.main.nts.markets.analysis.maker.DataDetailMaker

class MentionChartValueSelectedListener(
    private val controller: HotDataController,
    private val detailMaker: DataDetailMaker
) :
    OnChartValueSelectedListener {

    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry, h: Highlight) {
        val details = controller.pendingMentionData
        val data = details?.find { it.time.toFloat() == e.x }
        // Data set 0 is the price line, so the second point is the number on the right axis; the
        // other data set is the number line, so the second point is the price on the left axis.
        val point = data?.let {
            if (h.dataSetIndex == 0) {
                val transformer = controller.binding.socialMentionChart.getTransformer(YAxis.AxisDependency.RIGHT)
                return@let transformer.getPixelForValues(e.x, data.number.toFloat())
            } else {
                val transformer = controller.binding.socialMentionChart.getTransformer(YAxis.AxisDependency.LEFT)
                return@let transformer.getPixelForValues(e.x, data.price.toFloat())
            }
        }
        // With no matching entry the price shows as zero in the configured decimal places, the
        // number formatter gets null, and the point is null.
        detailMaker.updateContent(
            "₮${FormatUtils.formatDecimal(data?.price?.toDouble() ?: 0.0, controller.viewModel.priceScale.toInt())}",
            FormatUtils.formatCompactAmount(data?.number?.toDouble(), false, false),
            point,
            h.dataSetIndex
        )
    }
}
