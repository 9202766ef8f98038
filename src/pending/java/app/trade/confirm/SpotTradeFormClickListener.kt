/*
 * Handles taps on the spot trade form, with one branch per kind index given at construction and
 * all state read from the shared form widget. Most branches open a text explanation dialog or
 * invoke an optional action held by the widget, then report the click to the auto-track helper.
 * Kind 7 hands the view to the widget's fill-max-quantity routine and does no reporting here. Kind
 * 8 is the submit path: it sends guests to login and shows a mode dialog when trading is off. For
 * order type 2 it compares the best opposite price with the latest price, then either submits or
 * asks for confirmation through the over-price dialog, whose callback is a submitting
 * SpotTradeFormAction.
 */
package app.trade.confirm

import android.view.View
import com.velrivex.design.R
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.nts.trade.dialog.OverPriceDialog
import com.obvator.poloniex.main.nts.trade.dialog.SymbolModeDialog
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import timber.log.Timber

class SpotTradeFormClickListener(
    private val widget: SpotTradeFormWidget,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(R.string.activation_price),
                    widget.binding.root.context.getString(R.string.activation_price_explain),
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(R.string.max_available),
                    widget.binding.root.context.getString(R.string.max_available_hint),
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            2 -> {
                // The available-label action runs only while auto-borrow is checked, but the click
                // is tracked either way.
                if (widget.autoBorrowChecked) {
                    widget.availableLabelTVClickAction?.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            3 -> {
                widget.availableLabelSelectClickAction?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            4 -> {
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(R.string.borrow_this_time),
                    widget.binding.root.context.getString(R.string.loan_hint),
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            5 -> {
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(R.string.repay_this_time),
                    widget.binding.root.context.getString(R.string.repayment_hint),
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            6 -> {
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(R.string.pay_off),
                    widget.binding.root.context.getString(
                        R.string.pay_off_explain,
                        if (widget.tradeSide) widget.currentBaseCurrency else widget.currentQuoteCurrency
                    ),
                ).showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            7 -> {
                SpotTradeFormWidget.fillMaxQuantity(widget, view)
            }

            8 -> {
                with(widget.binding) {
                    // Guests skip every check and go to login. The login event carries the stored
                    // language, which is null when the widget has no shared preferences.
                    if (widget.haveLogin) {
                        // When the widget reports trading as not enabled, only the mode dialog is
                        // shown and nothing is submitted.
                        if (!widget.tradeEnabled) {
                            SymbolModeDialog(root.context, widget.symbolDisplayField).show()
                        } else {
                            // These values are copied into locals only for the debug log; the
                            // checks below read the widget fields again.
                            val buyFirst = widget.buyFirstPrice
                            val sellFirst = widget.sellFirstPrice
                            val buyPercent = widget.marketBuyPriceMaxPercent
                            val sellPercent = widget.marketSellPriceMaxPercent
                            val latestPrice = widget.latestSymbolPrice
                            Timber.d("buyfirst = $buyFirst,sellFirst = $sellFirst,buyPercent = $buyPercent,sellPercent = $sellPercent,latestPrice = $latestPrice")

                            // The slippage check runs only for order type 2 and only while the
                            // preference flag is true or absent. A missing preferences object
                            // counts as disabled. The latest price must also parse and be
                            // positive; otherwise the order goes straight to submit.
                            if (widget.orderType == 2
                                && widget.sharedPreferences?.getBoolean("enable_spot_over_price_tip", true) == true
                                && latestPrice != "--" && latestPrice.toDoubleOrNull() != null && latestPrice.isNotEmpty() && latestPrice.toBigDecimal() > BigDecimal.ZERO) {
                                // Both percents are fractions of the latest price. With latest 100
                                // and buy percent 0.05 the buy ceiling is 100 × 1.05 = 105, and
                                // with sell percent 0.05 the sell floor is 100 × 0.95 = 95.
                                val buyMaxPrice = buyPercent.toBigDecimal()
                                    .plus(BigDecimal.ONE)
                                val sellMinPrice = BigDecimal.ONE.minus(sellPercent.toBigDecimal())

                                // 如果超出最高买入价格，或者是最低卖出价格，则显示Dialog提示用户
                                if (widget.tradeSide) {
                                    // On the buy side, a zero buy percent or a best sell price of
                                    // "--" skips the prompt. Otherwise, against a ceiling of 105,
                                    // a best sell of 105 or 106 opens the dialog because the
                                    // comparison is inclusive, while 104 submits at once.
                                    if (widget.sellFirstPrice != "--" && widget.marketBuyPriceMaxPercent.toBigDecimal().compareTo(BigDecimal.ZERO) != 0 && widget.sellFirstPrice.toBigDecimal() >= widget.latestSymbolPrice.toBigDecimal()
                                        .multiply(buyMaxPrice)
                                    ) {
                                        DataAnalysis.trackEvent(
                                            "app_spotTradingPage_slippagePopup_show",
                                            mapOf(
                                                "product" to if (widget.autoBorrowChecked) "margin" else "spot",
                                                "pair" to widget.currentBaseCurrency,
                                                "side" to "buy",
                                                "orderType" to "market",
                                            ))
                                        // Submission is deferred to the dialog, which gets
                                        // SpotTradeFormAction kind 1 as its callback, so nothing
                                        // is sent unless that callback runs.
                                        OverPriceDialog(
                                            widget.context,
                                            widget.tradeSide,
                                            widget.marketBuyPriceMaxPercent,
                                            widget.sharedPreferences,
                                            SpotTradeFormAction(widget, 1)
                                        ).show()
                                    } else {
                                        widget.submitOrder()
                                    }
                                } else {
                                    // The sell side mirrors the buy check: against a floor of 95,
                                    // a best buy of 94 or 95 opens the dialog because the
                                    // comparison is inclusive, while 96 submits directly.
                                    if (widget.buyFirstPrice != "--" && widget.marketSellPriceMaxPercent.toBigDecimal().compareTo(BigDecimal.ZERO) != 0 && widget.buyFirstPrice.toBigDecimal() <= widget.latestSymbolPrice.toBigDecimal()
                                        .multiply(sellMinPrice)
                                    ) {
                                        DataAnalysis.trackEvent(
                                            "app_spotTradingPage_slippagePopup_show",
                                            mapOf(
                                                "product" to if (widget.autoBorrowChecked) "margin" else "spot",
                                                "pair" to widget.currentBaseCurrency,
                                                "side" to "sell",
                                                "orderType" to "market",
                                            ))
                                        // Kind 2 is the sell-side callback; like kind 1 it only
                                        // submits the order.
                                        OverPriceDialog(
                                            widget.context,
                                            widget.tradeSide,
                                            widget.marketSellPriceMaxPercent,
                                            widget.sharedPreferences,
                                            SpotTradeFormAction(widget, 2)
                                        ).show()
                                    } else {
                                        widget.submitOrder()
                                    }
                                }
                            } else {
                                widget.submitOrder()
                            }
                        }
                    } else {
                        launchLogin(
                            LoginLauncher.Native(root.context)
                        )
                        DataAnalysis.trackEvent(
                            "login_click", mapOf(
                                "position" to "trade",
                                "page" to "spot",
                                "locale" to widget.sharedPreferences?.getCurrentLanguage(),
                            )
                        )
                    }
                }
                // This tracking runs after every kind-8 outcome, including the login redirect and
                // the deferred dialog.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            9 -> {
                widget.openMarginAvailableTipDialogAction?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Any kind outside 0 to 9 opens the deposit action, if the widget has one.
                widget.openDepositAction?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
