/*
 * Shows the unlock schedule from the flow as a line chart, storing each received list in tokenList
 * first.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 流通供应量 未解锁图表
 */
internal fun TokenEconomyController.collectUnLockChats(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<UnLockChatBean>>
) = owner.launchAndCollectIn(flow, state) { unlockChats ->
    tokenList = unlockChats

    // An empty list changes nothing on the chart, so the previous visibility and data stay.
    if (unlockChats.isNotEmpty()) {
        if (unlockChats.size == 1) {
            // A single point is not plotted, and the chart is hidden.
            binding.lineChart.visibility = View.GONE
        } else {
            binding.lineChart.visibility = View.VISIBLE

            val iLineDataSets: ArrayList<ILineDataSet> = arrayListOf()
            lifecycleOwner.lifecycle.coroutineScope.launch {
                // X is the list index and Y is the amount, with a null amount plotted as 0; for
                // example, amounts 100, null, 50 give (0,100), (1,0), (2,50).
                val entries = unlockChats.mapIndexed { index, bean ->
                    Entry(index.toFloat(), bean.amount?.toFloat() ?: 0f)
                }
                iLineDataSets.add(LineDataSet(entries, ""))
                binding.lineChart.data = LineData(iLineDataSets)
                binding.lineChart.invalidate()
            }
        }
    }
}
