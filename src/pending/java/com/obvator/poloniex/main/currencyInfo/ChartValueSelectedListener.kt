package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.AllocationBean
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartValueSelectedListener(private val controller: TokenEconomyController) :
    OnChartValueSelectedListener {

    /**
     * Deselecting keeps the last shown allocations.
     */
    override fun onNothingSelected() {

    }

    override fun onValueSelected(e: Entry, h: Highlight?) {
        // Rates and unit are set before setNewData so the new rows bind with current values.
        controller.tokenDistributeAdapter.let {
            it.dollarRate = controller.viewModel.dollarRate
            it.currentRate = controller.viewModel.currentRate
            it.currentUnit = controller.viewModel.selectedCurrency
        }
        // Show the allocations of the unlock at the selected time, or of the last unlock before it
        val tokenList = controller.tokenList.sortedBy { it.unLockTime }
        tokenList.forEachIndexed { index, unLockChatBean ->

            emptyList<AllocationBean>()
            // Chart x values are unLockTime; the first entry at or after e.x
            // decides. If none is, or none is before it, the list stays unchanged.
            if (unLockChatBean.unLockTime.toFloat() == e.x) {
                val allocationList = unLockChatBean.allocations
                controller.tokenDistributeAdapter.setNewData(allocationList.toMutableList())
                return
            } else if (unLockChatBean.unLockTime.toFloat() > e.x) {
                val allocationList = tokenList.getOrNull(index - 1)?.allocations ?: return
                controller.tokenDistributeAdapter.setNewData(allocationList.toMutableList())
                return
            }
        }
    }

}
