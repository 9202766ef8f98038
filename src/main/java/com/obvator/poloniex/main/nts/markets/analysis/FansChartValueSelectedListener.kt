/*
 * When a chart point is selected, finds the controller's pending twitter record whose time equals
 * the entry's x value and sends its number, in compact form, to the detail maker with the data set
 * index.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.main.nts.markets.analysis.maker.DataDetailMaker

class FansChartValueSelectedListener(
    private val controller: HotDataController,
    private val detailMaker: DataDetailMaker
) :
    OnChartValueSelectedListener {

    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry, h: Highlight) {
        val details = controller.pendingSocialMediaData?.twitter
        val data = details?.find { it.time.toFloat() == e.x }
        // Only the number is passed: the second text and the point are null, and a missing record
        // hands a null number to formatCompactAmount.
        detailMaker.updateContent(FormatUtils.formatCompactAmount(data?.number?.toDouble(), false, false), null, null, h.dataSetIndex)
    }
}
