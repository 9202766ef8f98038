/*
 * When a chart point is selected, takes the entry's y value, formats it as a compact amount and
 * passes it to the detail maker with the data set index.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.main.nts.markets.analysis.maker.DataDetailMaker

class TokenAddressValueSelectedListener(
    controller: HotDataController,
    private val detailMaker: DataDetailMaker
) :
    OnChartValueSelectedListener {

    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry, h: Highlight) {
        // No controller data is searched; the second text is empty and no point is given, so only
        // the formatted y value is shown.
        detailMaker.updateContent(FormatUtils.formatCompactAmount(e.y.toDouble(), false, false), "", null, h.dataSetIndex)
    }
}
