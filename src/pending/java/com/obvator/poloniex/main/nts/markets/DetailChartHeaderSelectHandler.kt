/*
 * Handles the interval header on the market detail screen and mirrors the landscape handler. Kind
 * 0 hides the depth view, clears the candle chart and reloads candles for a spot interval,
 * resetting the pause and exposure flags and recording a view event. It then saves the choice. Any
 * other kind opens the interval picker with isSpot false and the detail-screen callbacks. The
 * second argument is unused.
 */
package com.obvator.poloniex.main.nts.markets

import callback.CycleSelectCallback
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog

class DetailChartHeaderSelectHandler(val controller: NTSMarketDetailController, val kind: Int) : Function2<Any,Any,Unit> {

    override fun invoke(t: Any, u: Any) {
        when(kind) {
            0 -> (controller).run {
                // The first argument must be a ChartHeaderItem, or the cast throws.
                val item = (t as ChartHeaderItem)

                // The depth view is hidden first, so a new interval always shows the candle chart.
                setDepthViewVisible(false)

                // 切换时间周期，恢复初始状态
                (binding as MarketDetailsControllerBinding)
                    .candleStickChart.isDataLoaded = false
                candleStickAdapter.setItems(emptyList())
                (binding as MarketDetailsControllerBinding)
                    .candleStickChart.setStyleLine(item.type?.isLine ?: false)

                // Only a spot interval clears isPaused and hasExposureLogged and triggers a load.
                // Other types leave those flags as they are.
                if (item.type is SpotIntervalType) {
                    isPaused = false
                    hasExposureLogged = false
                    viewModel.loadKLine(
                            item.type as SpotIntervalType,
                            viewModel.selectedInterval2)

                    // Tracking runs after the load call with auto exposure off, so this tap is
                    // logged as a manual view. Exposure can be logged again because the flag was
                    // just reset.
                    trackView(isAutoExposure = false)
                }
                // A null type writes null, which removes the key. This key is also written by the
                // landscape handler.
                sharedPrefs.edit().putString(
                    "kline_chart_header_select",
                    item.type?.localValue).apply()
            }
            else -> (controller).run {
                // Visible real intervals, without the "more" entry and untyped slots.
                val visibleItems = chartHeaderAdapter
                    .visibleItems
                    .filter { !it.isMore && it.type != null }
                    .map { it.type as IntervalType }
                // The dialog lists every interval not shown in the header and marks the adapter's
                // selected interval.
                val remainsItems = SpotIntervalTypeManager
                    .allTypes
                    .filter { !visibleItems.contains(it) }
                    .map {
                        KLineTimeItem(
                            it,
                            chartHeaderAdapter.getSelectedInterval() == it
                        )
                    }

                // The context comes from the binding root here. The callbacks are kind 29 of
                // NTSMarketDetailCallback and kind 23 of CycleSelectCallback.
                KLineTimeCycleSetDialog(
                    context = (this@run.binding as MarketDetailsControllerBinding).root.context,
                    isSpot = false,
                    selectIntervalType = viewModel.selectedInterval2,
                    remainsItems = remainsItems,
                    doCycleSelected = NTSMarketDetailCallback(this@run,29),
                    cycleSelectCallback = CycleSelectCallback(23,this@run,visibleItems)).run {
                    // Kind 3 of ChartHeaderDismissListener runs when the dialog is dismissed.
                    setOnDismissListener(ChartHeaderDismissListener(this@DetailChartHeaderSelectHandler.controller,3))
                    show()
                }
                chartHeaderAdapter.animateArrow(
                    (binding as MarketDetailsControllerBinding).chartHeader,
                    true)
            }
        }
    }
}
