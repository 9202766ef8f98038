/*
 * Handles the landscape candle chart's interval header, with kind choosing the behaviour. Kind 0
 * takes the tapped ChartHeaderItem, clears the chart, reloads candles for a spot interval and
 * saves the choice in shared preferences. Any other kind opens the interval picker dialog with the
 * intervals not already in the header, and animates the header arrow. Neither branch reads the
 * second argument.
 */
package com.obvator.poloniex.main.nts.markets

import callback.CycleSelectCallback
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog

class ChartHeaderSelectHandler(val controller: NTSMarketCandleController, val kind: Int) : Function2<Any,Any,Unit> {

    override fun invoke(t: Any, u: Any) {
        when(kind) {
            0 -> controller.run {
                // The first argument must be a ChartHeaderItem, or the cast throws
                // ClassCastException.
                val item = (t as ChartHeaderItem)

                // 切换时间周期，恢复初始状态
                chartAdapter.setItems(emptyList())
                (binding as MarketDetailNtsLandscapeBinding)
                    .candleStickChart.isDataLoaded = false
                (binding as MarketDetailNtsLandscapeBinding)
                    .candleStickChart.setStyleLine(item.type?.isLine ?: false)

                // Only spot intervals trigger a load, paired with the view model's current second
                // interval. Other types still clear the chart and are still saved.
                if (item.type is SpotIntervalType) {
                    viewModel.loadKLine(
                            item.type as SpotIntervalType,
                            viewModel.selectedInterval2)
                }
                // If the type is null, a null value is written, which SharedPreferences treats as
                // removing the key. Apply writes in the background.
                sharedPrefs.edit().putString(
                    "kline_chart_header_select",
                    item.type?.localValue).apply()
            }
            else -> controller.run {
                // These are the header entries that are real intervals, skipping the "more" entry
                // and entries without a type. The list is used both to filter the dialog choices
                // and for the reorder callback.
                val visibleItems = chartHeaderAdapter
                    .visibleItems
                    .filter { !it.isMore && it.type != null }
                    .map { it.type as IntervalType }
                // Every known interval not already in the header becomes a dialog row. A row is
                // flagged when it equals the adapter's selected interval.
                val remainsItems = SpotIntervalTypeManager
                    .allTypes
                    .filter { !visibleItems.contains(it) }
                    .map {
                        KLineTimeItem(
                            it,
                            chartHeaderAdapter.getSelectedInterval() == it
                        )
                    }
                // Kind 3 of MarketCandleCallback receives a picked cycle. Kind 22 of
                // CycleSelectCallback gets the current visible list.
                KLineTimeCycleSetDialog(
                    context = (this@run.binding as MarketDetailNtsLandscapeBinding).container.context,
                    isSpot = true,
                    selectIntervalType = viewModel.selectedInterval2,
                    remainsItems = remainsItems,
                    doCycleSelected = MarketCandleCallback(this@run,3),
                    cycleSelectCallback = CycleSelectCallback(22,this@run,visibleItems)).run {
                    // When the dialog closes, kind 2 of ChartHeaderDismissListener runs against
                    // the same controller.
                    setOnDismissListener(ChartHeaderDismissListener(this@ChartHeaderSelectHandler.controller,2))
                    show()
                }
                // The arrow animates with true at the moment the dialog opens.
                chartHeaderAdapter.animateArrow(
                    (binding as MarketDetailNtsLandscapeBinding).chartHeader,
                    true)
            }
        }
    }
}
