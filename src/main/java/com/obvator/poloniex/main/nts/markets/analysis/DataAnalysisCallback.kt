/*
 * Renders results that a DataAnalysisController hands back, choosing by the type code which views
 * of the controller's binding to fill. Types 0 and 1 receive a list of TradeSummaryVo and turn
 * each item into a LargeOrderBarCharBean. Type 0 draws bigInflow as a bar chart of at least five
 * bars, with a coloured total. Type 1 draws totalInflow as a line chart of at least 96
 * quarter-hour points. In both, short lists are padded at the front with zero entries, and an
 * x-axis formatter maps each x back to its label by list index. Type 2 receives a string for two
 * headings, and any other type receives a map of per-period summaries, one of which goes to the
 * controller's pie chart.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDataAnalysisBinding
import com.obvator.poloniex.main.nts.markets.analysis.bean.LargeOrderBarCharBean
import com.obvator.poloniex.utils.DateUtils
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Values 0, 1 and 2 each have their own branch in invoke; every other value is handled as the
 * pie-chart map.
 */
class DataAnalysisCallback(
    val controller: DataAnalysisController,
    val type: Int,
) : Function1<Any, Unit> {

    /**
     * A getter, not a stored field, so every access casts and reads whatever binding the
     * controller holds at that moment.
     */
    private val binding: ControllerDataAnalysisBinding
        get() = controller.binding as ControllerDataAnalysisBinding

    /**
     * The payload is cast without checks to the kind the branch expects; a payload of the wrong
     * kind throws ClassCastException at the cast or when its elements are read.
     */
    override fun invoke(it: Any) = when (type) {
        0 -> {
            val dateFormat = controller.dateFormat
            val tradeSummaryVos = it as List<TradeSummaryVo>

            // ts is scaled by 1000 before building a Date and is stored in that scaled form as
            // time, so ts 60 gives time 60000. xValue is the item's position in the list.
            fun TradeSummaryVo.toLargeBarChart(index: Int) = run {
                LargeOrderBarCharBean(
                    xValue = index.toFloat(),
                    yValue = bigInflow.toFloat(),
                    xAxisValue = dateFormat.format(Date(ts * 1000)),
                    time = ts * 1000
                )
            }

            fun updateFiveOrderInflowDataView(list: List<LargeOrderBarCharBean>) {

                var sum = BigDecimal.valueOf(0)
                tradeSummaryVos.forEach {
                    sum = sum.add(it.bigInflow)
                }

                // sum2 supplies the figure shown while sum picks the colour; both add up every
                // bigInflow, so an empty list gives zero for each.
                var sum2 = BigDecimal.valueOf(0)
                tradeSummaryVos.forEach {
                    sum2 = sum2.add(it.bigInflow)
                }

                val sumStr = MoneyFormatter.formatCrypto(binding.root.context, sum2, 2, 2, true, false)

                // sumStr is placed into the sentence here and passed on its own again below to
                // highlightText.
                val format = binding.root.context.getString(R.string.main_net_inflow_on_the_5th, sumStr)
                val textSize = binding.root.context.resources.getDimension(R.dimen.design_text_size_12).toInt()
                // Only a strictly negative total is red; a total of exactly zero is shown in
                // green.
                val textColor =
                    if (sum < BigDecimal.ZERO) getThemeColor(R.attr.design_redLine, binding.root.context, R.color.design_RED900)
                    else getThemeColor(R.attr.design_greenLine, binding.root.context, R.color.design_GRN900)

                // highlightText gets the full sentence, sumStr, and the style, size and colour
                // worked out above, and writes to tvTotalNetflow.
                TextUtil.highlightText(format, sumStr, R.style.Design_Body3_Regular_v2, textSize, textColor, binding.tvTotalNetflow)

                // The bar chart is only drawn when at least one bar has a non-zero value
                if (list.any { it.yValue != 0F }) {
                    // list.first() is safe here because any{} has already shown the list is
                    // non-empty.
                    val newList =
                        if (list.size < 5) {
                            // Pad with empty bars for the preceding days so that five bars are always shown
                            val arrayList = arrayListOf<LargeOrderBarCharBean>()
                            val itemSize = list.size
                            val time = list.first().time
                            val date = Date(time)
                            (itemSize until 5).forEach {
                                // With three items, it takes the values 3 and 4: it 3 gives x 1,
                                // dated one day before the first item, and it 4 gives x 0, dated
                                // two days before. Inserting at index 0 keeps the earliest date on
                                // the left.
                                val dateString = dateFormat.format(DateUtils.addDays(date, (it - itemSize + 1) * -1))
                                arrayList.add(0, LargeOrderBarCharBean(4F - it, 0F, dateString, System.currentTimeMillis()))
                            }
                            // Real bars are renumbered from the current size, so with three items
                            // they take x 2 to 4, and the xValue they came with is dropped.
                            list.forEachIndexed { _, barChartBean ->
                                arrayList.add(LargeOrderBarCharBean(arrayList.size.toFloat(), barChartBean.yValue, barChartBean.xAxisValue, barChartBean.time))
                            }
                            arrayList
                        } else {
                            // Five or more items are kept as they are, so x runs from 0 up to the
                            // list size minus one.
                            list
                        }

                    // In both paths each bean's xValue equals its index in newList, so the lookup
                    // finds its label; an x outside the list gets an empty label.
                    binding.barchartLargeOrder.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            newList.getOrNull(value.toInt())?.xAxisValue ?: ""
                    }

                    val entries = arrayListOf<BarEntry>()
                    val colors = arrayListOf<Int>()
                    val positiveColor = getThemeColor(R.attr.design_greenLine, binding.root.context, R.color.design_GRN900)
                    val negativeColor = getThemeColor(R.attr.design_redLine, binding.root.context, R.color.design_RED800)
                    // Bars and colours are added in the same order, so colour i belongs to bar i;
                    // a zero bar counts as positive.
                    newList.forEach {
                        entries.add(BarEntry(it.xValue, it.yValue))
                        if (it.yValue >= 0F) {
                            colors.add(positiveColor)
                        } else {
                            colors.add(negativeColor)
                        }
                    }

                    val dataSet = BarDataSet(entries, "Values")
                    dataSet.setColors(colors)
                    // Value labels take the same colour as their bar.
                    dataSet.setValueTextColors(colors)
                    val barData = BarData(dataSet)
                    barData.setValueTextSize(13F)
                    barData.setValueTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular))
                    // Each float bar value is widened to double and wrapped in a BigDecimal before
                    // it reaches MoneyFormatter.
                    barData.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            MoneyFormatter.formatCrypto(binding.root.context, BigDecimal.valueOf(value.toDouble()), 2, 2, true, false)
                    })
                    // Bar width is in x-axis units; bars sit one unit apart, so 0.35 leaves a gap
                    // between them.
                    barData.barWidth = 0.35F

                    binding.barchartLargeOrder.data = barData
                } else {
                    // An empty list or one with only zero values clears the chart rather than
                    // drawing flat bars.
                    binding.barchartLargeOrder.clear()
                }

                // Runs in both branches so the chart redraws after new data or a clear.
                binding.barchartLargeOrder.invalidate()
            }

            updateFiveOrderInflowDataView(tradeSummaryVos.mapIndexed { index, vo -> vo.toLargeBarChart(index) })

            Unit
        }
        1 -> {
            // Uses the controller's timeFormat for these labels, where type 0 uses dateFormat.
            val dateFormat = controller.timeFormat
            val list = it as List<TradeSummaryVo>

            // Same mapping as in type 0 but with totalInflow as the y value.
            fun TradeSummaryVo.toLargeBarChart(index: Int) = run {
                LargeOrderBarCharBean(
                    xValue = index.toFloat(),
                    yValue = totalInflow.toFloat(),
                    xAxisValue = dateFormat.format(Date(ts * 1000)),
                    time = ts * 1000
                )
            }

            fun updateFundNetInflowLineChartData(list: List<LargeOrderBarCharBean>) {
                // An empty list clears the chart and keeps list.first() below from throwing.
                if (list.isEmpty()) {
                    binding.fundNetInflowLineChart.clear()
                } else {
                    val newList =
                        if (list.size < 96) {
                            // Pad with empty points in 15-minute steps so that 96 points are always shown
                            val arrayList = arrayListOf<LargeOrderBarCharBean>()
                            val itemSize = list.size
                            val time = list.first().time
                            val date = Date(time)
                            (itemSize until 96).forEach {
                                // A fresh Calendar starts from the first item's date at each step,
                                // then moves back 15 minutes times the step's distance from the
                                // first item.
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                calendar.add(Calendar.MINUTE, (it - itemSize + 1) * -15)
                                val dateString = dateFormat.format(calendar.time)
                                // With 90 items, six padding points take x 0 to 5, dated 90 down
                                // to 15 minutes before the first item. The real points take x 6 to
                                // 95.
                                arrayList.add(0, LargeOrderBarCharBean(95F - it, 0F, dateString, System.currentTimeMillis()))
                            }
                            // Real points are renumbered after the padding, keeping xValue equal
                            // to the list index that the formatter below relies on.
                            list.forEachIndexed { _, barChartBean ->
                                arrayList.add(LargeOrderBarCharBean(arrayList.size.toFloat(), barChartBean.yValue, barChartBean.xAxisValue, barChartBean.time))
                            }
                            arrayList
                        } else {
                            // Lists of 96 or more points are used unchanged.
                            list
                        }

                    binding.fundNetInflowLineChart.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            newList.getOrNull(value.toInt())?.xAxisValue ?: ""
                    }

                    val values = newList.map {
                        Entry(it.xValue, it.yValue)
                    }

                    // Limits the axis to three labels, drawn from the formatter below.
                    binding.fundNetInflowLineChart.xAxis.setLabelCount(3)
                    val dataSet = LineDataSet(values, "LineChartData")
                    dataSet.mode = LineDataSet.Mode.LINEAR
                    dataSet.setDrawFilled(false)
                    dataSet.setDrawCircles(false)
                    dataSet.lineWidth = 1f
                    // A transparent highlight together with the disabled indicators below means
                    // tapping draws no visible marker.
                    dataSet.highLightColor = Color.TRANSPARENT
                    dataSet.color = getThemeColor(R.attr.design_line_chart, binding.root.context, R.color.design_GRN900)

                    dataSet.setDrawHighlightIndicators(false)
                    val lineData = LineData(dataSet).apply {
                        // No value text is drawn at the individual points.
                        setDrawValues(false)
                    }

                    binding.fundNetInflowLineChart.data = lineData
                }

                binding.fundNetInflowLineChart.invalidate()
            }

            // Each summary becomes a bean whose x is its position in the incoming list.
            updateFundNetInflowLineChartData(list.mapIndexed { index, vo -> vo.toLargeBarChart(index) })

            Unit
        }
        2 -> {
            // After the cast, it is smart-cast to String for the two lines below.
            it as String
            // The same string fills both headings through their format resources.
            binding.tvFundNetInflow.text = binding.root.context.getString(R.string.fund_net_inflow_24h, it)
            binding.tvLargeOrderInflow.text = binding.root.context.getString(R.string.five_and_24_hours_large_order_inflow, it)
            Unit
        }
        else -> {
            // Values may be null, and keys absent from the map read as null too.
            it as Map<String, TradeSummaryVo?>
            // The loading view is hidden before any pie data is chosen, whatever the selected
            // index.
            binding.loadingView.hide()
            // Indices 0 to 5 map to the period keys in order. A missing key or a null value is
            // passed on to setPieChartData as null, and any other index leaves the pie chart
            // untouched.
            when (controller.selectedTimeIndex) {
                0 -> {
                    controller.setPieChartData(it["MINUTE_15"])
                }
                1 -> {
                    controller.setPieChartData(it["MINUTE_30"])
                }
                2 -> {
                    controller.setPieChartData(it["MINUTE_60"])
                }
                3 -> {
                    controller.setPieChartData(it["HOUR_2"])
                }
                4 -> {
                    controller.setPieChartData(it["HOUR_4"])
                }
                5 -> {
                    controller.setPieChartData(it["DAY_1"])
                }
                else -> {
                    // do nothing
                }
            }
            Unit
        }
    }
}
