/*
 * Runs the line build on the Default dispatcher, then applies the sets to the chart on Main; the
 * apply step waits for the build, since both share dateSet.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LineDataLoadTask(
    val list: List<UnLockChatBean>,
    val controller: TokenEconomyController,
    val dateSet: MutableList<ILineDataSet>
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            LineDataBuildTask(list,controller, dateSet).run()
        }
        withContext(Dispatchers.Main) {
            LineDataApplyTask(dateSet,controller).run()
        }
    }
}
