/*
 * Handles taps on the futures chart header. Index 0 handles a tapped interval item: it clears the
 * chart, picks line or candle style, reloads candles for futures intervals and stores the choice
 * in preferences. Any other index opens a dialog listing the intervals not already in the header,
 * and flips the header arrow while the dialog is open.
 */
package com.obvator.poloniex.main.nts.markets

import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog

class ChartHeaderClickHandler(val controller: FuturesMarketDetailController, val index: Int) :
    Function2<Any, Any, Any> {
    /**
     * Both branches cast level to ChartHeaderItem, so any other argument throws
     * ClassCastException; view is never read and the result is always Unit.
     */
    override fun invoke(level: Any, view: Any): Any {
        return when (index) {
            0 -> {
                level as ChartHeaderItem
                controller.binding.candleStickChart.isLoadingMore = false
                controller.setDepthViewVisible(false)
                // Clearing the adapter removes the previous interval's candles before any new data
                // arrives.
                controller.candleStickAdapter.replaceEntities(emptyList())
                // A null type counts as not a line, so the chart falls back to candle style.
                controller.binding.candleStickChart.setStyleLine(level.type?.isLine() == true)

                // Only futures interval types start a fetch; other types just change the style and
                // the stored preference.
                if (level.type is FuturesIntervalType) {
                    // These flags are cleared before the fetch so the controller's flag-guarded
                    // steps run again for the new interval.
                    controller.hasSendPageView = false
                    controller.needLoadLocalKline = false
                    controller.hasSubscribed = false
                    controller.viewModel.fetchKlines(
                        level.type as FuturesIntervalType,
                        controller.viewModel.selectedInterval
                    )
                }
                controller.trackView(false)
                // A null type stores a null string under this key.
                controller.preferences.edit().putString(
                    "kline_chart_header_select",
                    level.type?.localValue
                ).apply()
                Unit
            }
            else -> {
                level as ChartHeaderItem
                // The more item and typeless items are dropped first, which is what the !! on the
                // next line relies on.
                val recentIntervals = controller.chartHeaderAdapter.visibleItems.filter { !it.isMore && it.type != null }
                    .map { it.type!! }
                // offers only the interval types that are not already shown in the header
                val customizationTypes = FuturesIntervalTypeManager.allTypes
                    .filter { it !in recentIntervals }
                    .map {
                        // Marks the single entry equal to the adapter's selected type, if that
                        // type is among the hidden ones.
                        val selected = controller.chartHeaderAdapter.selectedType == it
                        KLineTimeItem(it, selected)
                    }
                val dialog = KLineTimeCycleSetDialog(
                    controller.binding.root.context,
                    false,
                    controller.viewModel.selectedInterval,
                    customizationTypes,
                    { type: FuturesIntervalType ->
                        controller.selectIntervalType(type)
                    },
                    {
                        // Opens the customization screen with the intervals currently in the
                        // header, using vertical transitions for both push and pop.
                        controller.router.pushController(
                            IntervalTypeCustomizationController(recentIntervals)
                                .asTransaction(VerticalChangeHandler(), VerticalChangeHandler())
                        )
                    }
                )
                // The listener is set before show so the arrow is always turned back when the
                // dialog closes.
                dialog.setOnDismissListener {
                    controller.chartHeaderAdapter.animateArrow(
                        controller.binding.chartHeader,
                        false
                    )
                }
                dialog.show()
                controller.chartHeaderAdapter.animateArrow(controller.binding.chartHeader, true)
                Unit
            }
        }
    }
}
