/*
 * Handles clicks on the futures preference screen by an integer action code fixed at construction,
 * so one listener class can serve several buttons of FuturePreferenceController. Codes 1 and 3
 * show or hide the K-line and log an analytics event, 2 closes the controller, 0 shows an
 * explanatory text dialog, 4 opens the unit settings sheet, and any other code opens the
 * hold-position mode dialog. Choices made in those two dialogs go back through
 * FuturePreferenceHandler with codes 4 and 3.
 */
package com.obvator.poloniex.main.futures.trade.more

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.trade.dialog.FutureHoldPositionModeDialog
import com.obvator.poloniex.main.futures.trade.dialog.FuturesUnitSettingsDialog
import com.belbetor.common.analytics.DataAnalysis

class ClickHandler(val controller: FuturePreferenceController, private val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            2 -> {
                controller.router.popController(controller)
            }
            1 -> {
                controller.setKlineVisible(true)
                // Codes 1 and 3 send the same event name and button name, and differ only in the
                // status value, "show" or "hide".
                DataAnalysis.trackEvent("appClick_Trade", mapOf(
                    "button_name" to "KLine_show_setting",
                    "asset_type" to "Futures",
                    "status" to "show"))
            }
            3 -> {
                controller.setKlineVisible(false)
                DataAnalysis.trackEvent("appClick_Trade", mapOf(
                    "button_name" to "KLine_show_setting",
                    "asset_type" to "Futures",
                    "status" to "hide"))
            }
            4 -> {
                // The stored flag chooses the preselected row by matching item ids 1 to 4; for
                // example, flag 3 checks the position-amount row, and a flag outside 1 to 4 leaves
                // no row checked.
                val flag = controller.sharedPreferences.getFutureAmountFlag()
                // The first row's label takes the market's bCcy after xbtToBtc, or an empty string
                // when kuMexInfo or its currency is null; on dismiss, the flag of the chosen item
                // is passed to the preference handler.
                FuturesUnitSettingsDialog(
                    context = controller.context,
                    data = listOf(
                        FuturesUnitSettingsDialog.Item(
                            1,
                                controller.context.getString(
                                    R.string.amount_currency_label, controller.kuMexInfo?.bCcy?.xbtToBtc()?:""
                                ),
                            null,
                            flag == 1
                        ),
                        FuturesUnitSettingsDialog.Item(2,
                            controller.context.getString(R.string.amount_lots),
                            null,
                            flag == 2),
                        FuturesUnitSettingsDialog.Item(3,
                            controller.context.getString(R.string.position_amount) + " (USDT)",
                            controller.context.getString(R.string.position_amount_tip),
                            flag == 3),
                        FuturesUnitSettingsDialog.Item(4,
                            controller.context.getString(R.string.futures_principal_amount) + " (USDT)",
                            controller.context.getString(R.string.principal_amount_tip),
                            flag == 4)
                    ),
                    info = controller.kuMexInfo,
                    xbtUsdtPrice = controller.decimal,
                    onDismiss = { FuturePreferenceHandler(controller, 4)(it.flag) }
                ).bottomSheet.show()

            }
            0 -> {
                SimpleTextDialog(controller.binding.root.context,
                    controller.binding.root.context.getString(R.string.trade_kline_title),
                    controller.binding.root.context.getString(R.string.trade_kline_detail)).show()
            }
            else -> {
                // The current hold mode counts as on only when holdModeEvent holds true, so a null
                // or unset value opens the dialog in the off state.
                FutureHoldPositionModeDialog(controller.binding.root.context,controller.viewModel.holdModeEvent.value == true,FuturePreferenceHandler(controller, 3)).show()
            }
        }
    }
}
