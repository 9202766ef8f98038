/*
 * Adds one pie entry per bean, sized by its unlock progress, then styles the data set with no
 * value labels, 3-pixel gaps between slices and the shared chart colors.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.ProportionBean
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.belbetor.commonui.utils.TextColorUtil

class PieDataFillTask(val beans: List<ProportionBean>?, val dataSet: PieDataSet, val entries: MutableList<PieEntry>) {
    fun run() {
        // A null bean list adds no entries but the set is still styled; entries are appended and
        // never cleared.
        beans?.forEach {
            // A null progress gives a zero-sized slice, and every label is empty.
            entries.add(PieEntry(it.unLockProgress?.toFloat() ?: 0f, ""))
        }

        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 3f//设置每个饼状图之间的间隙
        dataSet.setColors(
            TextColorUtil.getChartColors()
        )//设置变量entries中的颜色
    }
}
