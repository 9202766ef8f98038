/*
 * Turns each CopyTradeEffect from the stop profit/loss dialog into UI work on the hosting
 * activity: showing a toast, switching the take-profit or stop-loss section to its cancelled
 * state, or closing the dialog. Every branch that changes an order sets RESULT_OK with
 * refresh_list set to true, so the caller can reload its list. The collector reads and writes the
 * activity's binding and vm directly, and its view updates must run on the main thread, as Android
 * requires.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect

class CopyTradeEffectCollector(
    private val activity: StopProfitLossDialogActivity
) {

    operator fun invoke(effect: CopyTradeEffect) {

        when (effect) {

            is CopyTradeEffect.ToastEffect -> {
                PoloToast.show(
                    activity.binding.remoteSource.getContext(),
                    effect.message.ifEmpty {
                        activity.getString(R.string.no_network)
                    },
                    drawableRes = R.drawable.design_svg_polotoast_negative
                )
            }

            is CopyTradeEffect.CancelStopOrderEffect -> {

                // isProfit picks the section to reset; both branches run the same steps, on either
                // the take-profit or the stop-loss views.
                if (effect.isProfit) {
                    activity.binding.apply {
                        takeProfitSetLayout.visibility = View.GONE
                        takeProfitCancelledLayout.visibility = View.VISIBLE
                        // Going back to input mode lets the user enter a new price at once, and
                        // the label is read from vm after the type is set, so it matches.
                        takeProfitInput.isInputMode = true
                        (activity.vm).upType = "TP"
                        takeProfitInput.setPopText(activity.getPriceLabel(activity.vm.upType))
                        activity.updateStopProfitHint("")

                        // The result is set without calling finish, so the dialog stays open while
                        // the caller still learns that its list is stale.
                        activity.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("refresh_list", true)
                        })
                    }
                } else {
                    activity.binding.apply {
                        stopLossSetLayout.visibility = View.GONE
                        stopLossCancelledLayout.visibility = View.VISIBLE
                        stopLossInput.isInputMode = true
                        (activity.vm).downType = "TP"
                        stopLossInput.setPopText(activity.getPriceLabel(activity.vm.downType))
                        activity.updateStopLossHint("")

                        activity.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("refresh_list", true)
                        })
                    }
                }
            }

            // 设置止盈止损成功
            is CopyTradeEffect.SetStopOrderSuccessEffect -> {
                // 设置成功关闭弹窗
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("refresh_list", true)
                })
                // setResult comes before finish so that the result is delivered when the dialog
                // closes.
                activity.finish()
            }

            else -> {
                // 什么也不做
            }
        }
    }
}
