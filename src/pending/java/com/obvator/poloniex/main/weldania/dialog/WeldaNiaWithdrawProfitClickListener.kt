/*
 * Handles clicks in a profit-withdrawal dialog, with the constructor's actionId choosing the
 * branch. The branches open a popup to pick between the quote and base currency, fill the input
 * with dialog.selectedMaxAmount, cancel, or check the typed amount and call withdrawProfitAction.
 * Every branch ends with a click-tracking call.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.view.View
import android.widget.PopupWindow
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal

// actionId: 0 = currency picker, 1 = fill max amount, 2 = cancel, anything else = withdraw
class WeldaNiaWithdrawProfitClickListener(val dialog: WeldaNiaWithdrawProfitDialog, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(actionId){
            0 ->{
                // Adds the quote currency first and the base currency second. Each one is marked
                // checked when it equals dialog.currency.
                val list = arrayListOf<WeldaNiaPopWindowBean>()
                val maxWithdrawal = dialog.maxWithdrawal
                list.add(WeldaNiaPopWindowBean(arrayListOf(maxWithdrawal.quoteCurrency)).apply {
                    checked = listOf(maxWithdrawal.quoteCurrency).last() == dialog.currency
                })
                list.add(WeldaNiaPopWindowBean(arrayListOf(maxWithdrawal.baseCurrency)).apply {
                    checked = listOf(maxWithdrawal.baseCurrency).last() == dialog.currency
                })
                with(dialog.binding) {
                    val window: PopupWindow = WeldaNiaPopupWindow(
                            root.context,
                            list,
                            com.jallelor.sdk.SdkHelpers.getDimension(root, R.dimen.design_121dp).toInt(),
                            MultiActionFunction(dialog, 4)
                    )
                    // An x offset of anchor width minus popup width lines up the popup's right
                    // edge with the anchor's right edge. The y offset is half a grid unit.
                    window.showAsDropDown(anchor, anchor.width - window.width,
                            dialog.context.resources.getDimension(R.dimen.design_half_grid_unit).toInt())
                }
            }
            1 ->{
                // Nothing happens if there is no selected max. toPlainString keeps the text free
                // of exponent notation.
                dialog.selectedMaxAmount?.let {
                    dialog.binding.input.setText(it.toPlainString())
                }
            }
            2 ->{
                dialog.dismiss()
            }
            else ->{
                with(dialog.binding) {
                    val text = input.text.toString()
                    // An empty input counts as zero, and zero passes the check. Text that is not a
                    // number becomes null and fails it.
                    val validText = text.ifEmpty { "0" }
                    val amount = validText.toBigDecimalOrNull()
                    // A missing max is treated as zero. For example, with a max of 5, an input of
                    // 6 shows the insufficient-balance toast, while 5 passes.
                    if (amount == null || amount > (dialog.selectedMaxAmount.decimalOrDefault("0"))) {
                        PoloToast.show(root.context, root.context.getString(R.string.insufficient_balance_to_withdraw),
                                PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    } else {
                        // Sends the raw input text, not the parsed amount, then closes the dialog.
                        dialog.withdrawProfitAction(dialog.strategyId, dialog.currency, input.text.toString())
                        dialog.dismiss()
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
