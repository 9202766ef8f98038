/*
 * Fills pie entries and styles the data set on the Default dispatcher, then on Main hands the set
 * to the pie chart and redraws it; both steps run in order within this suspend call.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.ProportionBean
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PieDataLoadTask(
    val beans: List<ProportionBean>?,
    val dataSet: PieDataSet,
    val entries: MutableList<PieEntry>,
    val controller: TokenEconomyController
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            PieDataFillTask(beans, dataSet, entries).run()
        }
        withContext(Dispatchers.Main) {
            PieDataApplyTask(dataSet, controller).run()
        }
    }
}
