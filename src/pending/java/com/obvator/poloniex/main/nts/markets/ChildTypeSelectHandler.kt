/*
 * Responds to a child-indicator selection by saving the selected type's name to shared
 * preferences, applying it to the chart and view model, and recording a view. Mode 0 treats the
 * controller as a FuturesMarketDetailController and uses the futures key, and every other mode
 * treats it as an NTSMarketDetailController and uses the spot key. A controller of the other type
 * throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.candlestick.chart.base.ChildType

class ChildTypeSelectHandler(
    val controller: BaseMarketDetailsController,
    val mode: Int
) : Function3<ChildType, Int, ChildType, Unit> {

    override fun invoke(item: ChildType, position: Int, typeSelected: ChildType) {
        when(mode) {
            0 -> {
                val futuresController = controller as FuturesMarketDetailController
                // The enum's name string is what gets stored, and apply() updates the in-memory
                // preferences at once but writes to disk asynchronously.
                futuresController.sharedPrefs.edit()
                    .putString("future_candle_child_stick_state", typeSelected.name)
                    .apply()
                futuresController.setChildIndicator(typeSelected)
                with(futuresController.viewModel) {
                    childType = typeSelected
                    futuresController.trackView(isRefresh = false)
                }
            }
            else -> {
                val nedController = controller as NTSMarketDetailController
                nedController.sharedPrefs.edit()
                    .putString("spot_candle_child_stick_state", typeSelected.name)
                    .apply()
                nedController.setChildIndicator(typeSelected)
                with(nedController.viewModel) {
                    childType = typeSelected
                    nedController.trackView(isRefresh = false)
                }
            }
        }
    }
}
