/*
 * Handles child-view clicks in the position list. The close button stores the row's id on the
 * fragment and starts closing through the view model. The arrow toggles which single row shows its
 * chart and tells the view model which position is selected.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis

class FuturesSelleZaPositionItemClickListener(private val fragment: FuturesSelleZaPositionFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every adapter item must be a FuturesSelleZaPositionBean, or this cast throws.
        val data = adapter.getItem(position) as FuturesSelleZaPositionBean
        when (view.id) {
            R.id.tv_close_position -> {
                DataAnalysis.trackEvent("appclick_contracts", mapOf("business_category" to "usdt_0_yuan_buy", "button_name" to "usdt_close_0_yuan"))
                // selectedId is stored before the request so that later dialog callbacks, such as
                // SelleZaOnlyCloseAction, can read it.
                fragment.selectedId = data.id
                fragment.viewModel.goToClosePosition(data.id)
            }
        }
        if (view.id == R.id.iv_arrow) {
            // Flips the tapped row and clears every other row, so at most one row has showChart
            // set. For example, with row 1 open, tapping row 1 closes it, and tapping row 2 opens
            // row 2 and closes row 1. A null positions list skips this step.
            fragment.positions?.withIndex()?.forEach { it ->
                val position1 = it.value as FuturesSelleZaPositionBean
                if (it.index == position) {
                    position1.showChart = !position1.showChart
                } else {
                    position1.showChart = false
                }
            }
            // data reflects the toggle only if fragment.positions holds the same objects as the
            // adapter.
            if (data.showChart) {
                fragment.viewModel.initialLoad = true
                fragment.viewModel.selectPosition(data)
            } else {
                fragment.viewModel.initialLoad = false
                fragment.viewModel.selectPosition(null)
            }
            // A full refresh is used because rows other than the tapped one may have changed.
            adapter.notifyDataSetChanged()
        }
    }
}
