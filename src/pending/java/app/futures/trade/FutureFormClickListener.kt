/*
 * Each mode maps one form view to a dialog, a bottom sheet, a login launch or a form action.
 * Clicks that place orders or switch margin mode check haveLogin first, then haveOpenContract, and
 * fall back to openFutureDialogAction when no contract is open. The margin mode dialog reports
 * back through FutureFormValueCallback mode 9. The leverage modes send a side string plus a
 * leverage value to changeLeverageAction. After any branch, the click is reported through
 * trackViewOnClick.
 */
package app.futures.trade

import android.view.View
import com.velrivex.design.R
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Handles clicks on the views of the futures trade form; [mode] tells which view was clicked.
class FutureFormClickListener(val form: FutureTradeFormWidget, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 ->  {
                form.openTransferPageAction?.invoke()
            }

            1 ->  {
                with(form.binding) {
                    // A logged-out user only gets the login screen; the margin dialog opens only
                    // when logged in with an open contract.
                    if (!form.haveLogin) {
                        launchLogin(LoginLauncher.Native(root.context))
                    } else {
                        if (!form.haveOpenContract) {
                            form.openFutureDialogAction?.invoke()
                        } else {
                            // The dialog starts from "CROSS" or "ISOLATED" per isCrossMargin. Its
                            // callback, FutureFormValueCallback mode 9, falls in that class's else
                            // branch, which calls setCrossMode and stores the mode for the symbol.
                            SwitchFutureMarginModeDialog(
                                root.context,
                                root.context.getString(R.string.margin_mode),
                                if (form.isCrossMargin) {
                                    "CROSS"
                                } else {
                                    "ISOLATED"
                                },
                                FutureFormValueCallback(form, 9)
                            ).show()
                        }
                    }
                }
            }
            // Modes 2, 3 and 4 each only show a SimpleTextDialog with a title and an explanation
            // string, and change nothing on the form.
            2 ->  {
                SimpleTextDialog(
                    form.binding.root.context,
                    form.binding.root.context.getString(R.string.reduce_only),
                    form.binding.root.context.getString(R.string.reduce_only_explain)
                ).show()
            }
            3 ->  {
                SimpleTextDialog(
                    form.binding.root.context,
                    form.binding.root.context.getString(R.string.future_post_only),
                    form.binding.root.context.getString(R.string.future_post_only_explain)
                ).show()
            }
            4 ->  {
                SimpleTextDialog(
                    form.binding.root.context,
                    form.binding.root.context.getString(R.string.stop_profit_loss),
                    form.binding.root.context.getString(R.string.tp_sl_explain)
                ).show()
            }
            // Modes 5 and 6 both call litOrderTypeClick.
            5 ->  {
                form.litOrderTypeClick()
            }
            6 ->  {
                form.litOrderTypeClick()
            }
            7 ->  {
                if (!form.haveLogin) {
                    launchLogin(LoginLauncher.Native(form.binding.root.context))
                    // The locale entry is null when preferences is null.
                    DataAnalysis.trackEvent("login_click",
                        mapOf("position" to "trade","page" to "futures","locale" to form.preferences?.getCurrentLanguage()))
                } else {
                    if (form.haveOpenContract) {
                        // Mode 7 passes true to placeOrder after the login and contract checks.
                        // Mode 8 passes false and makes no checks here.
                        form.placeOrder(true)
                    } else {
                        form.openFutureDialogAction?.invoke()
                    }
                }
            }
            8 ->  {
                form.placeOrder(false)
            }
            9 ->  {
                // Mode 9 always sends crossLeverage, with side "SHORT" in hedge mode and "BOTH"
                // otherwise.
                form.changeLeverageAction?.invoke(
                    if (form.isHedgeMode) "SHORT" else "BOTH",
                    form.crossLeverage
                )
            }
            10 ->  {
                // Modes 10 and 11 name the side directly, sending buyLeverage for "LONG" and
                // sellLeverage for "SHORT".
                form.changeLeverageAction?.invoke("LONG", form.buyLeverage)
            }
            11 ->  {
                form.changeLeverageAction?.invoke("SHORT", form.sellLeverage)
            }
            12 ->  {
                // Items are listed in the order MARK, LAST, INDEX, and each is flagged when
                // baseCurrency equals its key. For example, "LAST" flags only the second item. A
                // value matching none of them flags no item.
                form.marginModeSheet?.setItems(
                    arrayListOf(
                        OrderTypeData(
                            form.baseCurrency == "MARK",
                            form.context.getString(R.string.mark)
                        ),
                        OrderTypeData(
                            form.baseCurrency == "LAST",
                            form.context.getString(R.string.latest)
                        ),
                        OrderTypeData(
                            form.baseCurrency == "INDEX",
                            form.context.getString(R.string.index)
                        )
                    )
                )
                form.marginModeSheet?.show()
            }
            13 ->  {
                // Built the same way as mode 12, but compared with buyUnit and shown on
                // marginModeSheet2.
                form.marginModeSheet2?.setItems(
                    arrayListOf(
                        OrderTypeData(
                            form.buyUnit == "MARK",
                            form.context.getString(R.string.mark)
                        ),
                        OrderTypeData(
                            form.buyUnit == "LAST",
                            form.context.getString(R.string.latest)
                        ),
                        OrderTypeData(
                            form.buyUnit == "INDEX",
                            form.context.getString(R.string.index)
                        )
                    )
                )
                form.marginModeSheet2?.show()
            }
            14 ->  {
                // Mode 14 and any unlisted mode show the same checkBoxBottomSheet.
                form.checkBoxBottomSheet?.show()
            }
            else ->  {
                form.checkBoxBottomSheet?.show()
            }
        }
        // Runs after every branch, including the ones that only launch login or do nothing because
        // a nullable sheet or action is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
