/*
 * Renders a SocialMediaBean into three line charts on the controller's binding: twitter to the
 * fans chart, tg to the tg chart and link to the address chart. Each series takes the same path: a
 * null or empty list hides its group; otherwise its points become one cubic line data set that
 * replaces that chart's data. Only the twitter list is also stored on the controller, as
 * pendingEntries.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.graphics.Color
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.SocialMediaBean
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.obvator.poloniex.R

/**
 * Keeps no state of its own; it reads the binding and context from controller on every emit and
 * writes pendingEntries back to it.
 */
class HotDataSocialMediaCollector(private val controller: HotDataController) {

    /**
     * Sets view visibility and chart data directly, so it must run on the main thread; each call
     * fully replaces what the previous one drew.
     */
    suspend fun emit(value: SocialMediaBean) = run {
        val binding = controller.binding

        val twitter = value.twitter.orEmpty()
        // Stored before the empty check, so a null or empty twitter list sets pendingEntries to an
        // empty list rather than keeping the previous one.
        controller.pendingEntries = twitter
        if (twitter.isEmpty()) {
            // Hiding the group keeps the old chart data; it is only replaced when a non-empty list
            // arrives.
            binding.fansGroup.isVisible = false
        } else {
            binding.fansGroup.isVisible = true
            val entries = mutableListOf<Entry>()
            for (media in twitter) {
                // Time becomes x and number becomes y; a media with time 3 and number 120 becomes
                // Entry(3f, 120f).
                entries.add(Entry(media.time.toFloat(), media.number.toFloat()))
            }
            val lineDataSet = LineDataSet(entries, "").apply {
                lineWidth = 2f
                color = Color.parseColor("#AD77E1")
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawCircles(false)
                setDrawValues(false)
                // All highlight lines are switched off first, then the vertical one alone is
                // turned back on two lines below, so only a dashed vertical line (10 on, 10 off,
                // phase 0) shows.
                setDrawHighlightIndicators(false)
                highLightColor = getThemeColor(R.attr.design_text500, controller.requireContext(), R.color.design_GRY500)
                setDrawVerticalHighlightIndicator(true)
                enableDashedHighlightLine(10f, 10f, 0f)
                // This later assignment overrides the 2f above, so the line is drawn 1f wide.
                lineWidth = 1f
                // The chart's right Y axis scales this set.
                axisDependency = YAxis.AxisDependency.RIGHT
            }

            // A new LineData replaces any earlier data; invalidate makes the chart redraw with it.
            binding.fansChart.data = LineData(arrayListOf<ILineDataSet>(lineDataSet))
            binding.fansChart.invalidate()
        }
        // The tg series repeats the twitter steps with its own colour and the tg views, but is not
        // stored on the controller.
        val tg = value.tg.orEmpty()
        if (tg.isEmpty()) {
            binding.tgGroup.isVisible = false
        } else {
            binding.tgGroup.isVisible = true
            val entries = mutableListOf<Entry>()
            for (media in tg) {
                entries.add(Entry(media.time.toFloat(), media.number.toFloat()))
            }
            val lineDataSet = LineDataSet(entries, "").apply {
                lineWidth = 2f
                color = Color.parseColor("#0052FB")
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawCircles(false)
                setDrawValues(false)
                setDrawHighlightIndicators(false)
                highLightColor = getThemeColor(R.attr.design_text500, controller.requireContext(), R.color.design_GRY500)
                setDrawVerticalHighlightIndicator(true)
                enableDashedHighlightLine(10f, 10f, 0f)
                lineWidth = 1f
                axisDependency = YAxis.AxisDependency.RIGHT
            }

            binding.tgChart.data = LineData(arrayListOf<ILineDataSet>(lineDataSet))
            binding.tgChart.invalidate()
        }
        // The link series repeats the same steps with its own colour and the address views.
        val link = value.link.orEmpty()
        if (link.isEmpty()) {
            binding.addressGroup.isVisible = false
        } else {
            binding.addressGroup.isVisible = true
            val entries = mutableListOf<Entry>()
            for (media in link) {
                entries.add(Entry(media.time.toFloat(), media.number.toFloat()))
            }
            val lineDataSet = LineDataSet(entries, "").apply {
                lineWidth = 2f
                color = Color.parseColor("#1A8F5C")
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawCircles(false)
                setDrawValues(false)
                setDrawHighlightIndicators(false)
                highLightColor = getThemeColor(R.attr.design_text500, controller.requireContext(), R.color.design_GRY500)
                setDrawVerticalHighlightIndicator(true)
                enableDashedHighlightLine(10f, 10f, 0f)
                lineWidth = 1f
                axisDependency = YAxis.AxisDependency.RIGHT
            }

            binding.addressChart.data = LineData(arrayListOf<ILineDataSet>(lineDataSet))
            binding.addressChart.invalidate()
        }
    }
}
