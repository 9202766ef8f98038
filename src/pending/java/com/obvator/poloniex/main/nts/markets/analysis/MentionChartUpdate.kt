/*
 * Turns a list of MediaBean points into a two-series line chart on the mention chart, or hides the
 * mention group when the list is empty. It is called from collectMentionChart for each emitted
 * list. Each item gives one point per series at x = item.time, so both curves share the x axis but
 * scale on separate y axes.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.graphics.Color
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.MediaBean
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.obvator.poloniex.R

internal fun HotDataController.updateMentionChart(list: List<MediaBean>) {
    // The list is stored before the empty check, so an empty emission still overwrites the
    // previous value.
    pendingDetails = list
    if (list.isEmpty()) {
        // Only the group is hidden; the chart keeps its previous data and is not redrawn.
        binding.mentionGroup.visibility = View.GONE
    } else {
        binding.mentionGroup.visibility = View.VISIBLE
        val dataSets = ArrayList<ILineDataSet>()
        val valueLineEntry = ArrayList<Entry>()
        val valueBarEntry = ArrayList<Entry>()
        // Price is plotted on the left axis, the count on the right one.
        for (item in list) {
            // For example, an item with time 3, price 2.5 and number 40 becomes Entry(3, 2.5) here
            // and Entry(3, 40) below; entries keep the list's order.
            valueLineEntry.add(Entry(item.time, item.price.toFloat()))
            valueBarEntry.add(Entry(item.time, item.number.toFloat()))
        }
        val socialValue = LineDataSet(valueLineEntry, "")
        socialValue.lineWidth = 2f
        socialValue.color = Color.parseColor("#FE8731")
        socialValue.mode = LineDataSet.Mode.CUBIC_BEZIER
        socialValue.setDrawCircles(false)
        socialValue.setDrawValues(false)
        // This turns off both highlight lines, and the next call turns the vertical one back on,
        // leaving only a dashed vertical line of 10px dashes and 10px gaps.
        socialValue.setDrawHighlightIndicators(false)
        socialValue.highLightColor = getThemeColor(R.attr.design_text500, context, R.color.design_GRY500)
        socialValue.setDrawVerticalHighlightIndicator(true)
        socialValue.enableDashedHighlightLine(10f, 10f, 0f)
        socialValue.lineWidth = 1f
        socialValue.axisDependency = YAxis.AxisDependency.LEFT
        dataSets.add(socialValue)

        val socialBar = LineDataSet(valueBarEntry, "")
        socialBar.lineWidth = 2f
        socialBar.color = Color.parseColor("#1A8F5C")
        socialBar.mode = LineDataSet.Mode.CUBIC_BEZIER
        socialBar.setDrawCircles(false)
        socialBar.setDrawValues(false)
        socialBar.setDrawHighlightIndicators(false)
        socialBar.highLightColor = getThemeColor(R.attr.design_text500, context, R.color.design_GRY500)
        socialBar.setDrawVerticalHighlightIndicator(true)
        socialBar.enableDashedHighlightLine(10f, 10f, 0f)
        socialBar.lineWidth = 1f
        socialBar.axisDependency = YAxis.AxisDependency.RIGHT
        dataSets.add(socialBar)

        val lineData = LineData(dataSets)
        binding.mentionChart.data = lineData
        // Clears any highlight left from the old data before the redraw.
        binding.mentionChart.highlightValues(null)
        binding.mentionChart.invalidate()
    }
}
