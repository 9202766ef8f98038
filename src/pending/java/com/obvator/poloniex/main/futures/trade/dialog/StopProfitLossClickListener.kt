/*
 * Handles taps in the stop-profit/stop-loss dialog, with the constructor's clickAction choosing
 * between closing the activity, confirming the inputs or removing one saved stop order. Confirm
 * reads the two input fields of the activity's binding and maps take-profit and stop-loss onto
 * "up" and "down" slots by position side. It checks each edited price against getPriceFor
 * reference prices and the liquidation price. It passes the four collected values to
 * viewModel.updateStopOrder only when no check fails. A failed check shows a negative PoloToast
 * and returns before submission, and every tap ends with the analytics click-tracking call.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal

class StopProfitLossClickListener(
    private val activity: StopProfitLossDialogActivity,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (clickAction) {
                TYPE_SURE_CONTINUE -> finish()
                TYPE_CANCEL -> finish()
                // return@confirm only leaves this run block, so a rejected input skips
                // updateStopOrder but not the tracking call after the when.
                TYPE_CONFIRM -> run confirm@{
                    var upPriceType: String? = null
                    var upStopPrice: BigDecimal? = null
                    var downPriceType: String? = null
                    var downStopPrice: BigDecimal? = null
                    // binding!! throws if the activity's binding is null. For a long, take-profit
                    // fills the up slot and stop-loss fills the down slot. For a short or a null
                    // position they are swapped, because isBuyMore == true is false in both cases.
                    with(binding!!) {
                        // An edited, non-empty field is parsed with BigDecimal, which throws
                        // NumberFormatException on text that is not a number. An edited but empty
                        // field matches neither branch and leaves its slots null.
                        if (stopProfitInput.isEditing && stopProfitInput.currentText.isNotEmpty()) {
                            if (position?.isBuyMore == true) {
                                upPriceType = viewModel.upType
                                upStopPrice = BigDecimal(stopProfitInput.currentText)
                            } else {
                                downPriceType = viewModel.upType
                                downStopPrice = BigDecimal(stopProfitInput.currentText)
                            }

                            // Example: for a long whose reference price for upType is 100, an
                            // input of 100 or 95 is rejected and 101 passes. A short needs the
                            // input below the reference. With a null position neither check runs.
                            val inputStopPrice = BigDecimal(stopProfitInput.currentText)
                            // Validate the take-profit price against the reference price
                            if (position?.isBuyMore == true &&
                                getPriceFor(viewModel.upType) >= inputStopPrice
                            ) {
                                with(root.context) {
                                    PoloToast.show(
                                        this,
                                        getString(
                                            R.string.kumex_check_stop_profit_bigger_with_type,
                                            getPriceLabel(viewModel.upType),
                                            getPriceFor(viewModel.upType).toPlainString()
                                        ),
                                        icon = R.drawable.design_svg_polotoast_negative
                                    )
                                }
                                return@confirm
                            }
                            // Validate the take-profit price against the reference price
                            if (position?.isBuyMore == false &&
                                getPriceFor(viewModel.upType) <= inputStopPrice
                            ) {
                                with(root.context) {
                                    PoloToast.show(
                                        this,
                                        getString(
                                            R.string.kumex_check_stop_profit_smaller_with_type,
                                            getPriceLabel(viewModel.upType),
                                            getPriceFor(viewModel.upType).toPlainString()
                                        ),
                                        icon = R.drawable.design_svg_polotoast_negative
                                    )
                                }
                                return@confirm
                            }
                        } else if (!stopProfitInput.isEditing) {
                            // An untouched field keeps the saved order: kumexUpOrder supplies the
                            // take-profit type and price, placed in the slot that matches the
                            // side.
                            if (position?.isBuyMore == true) {
                                upPriceType = position?.kumexUpOrder?.stopPriceType
                                upStopPrice = position?.kumexUpOrder?.stopPrice
                            } else {
                                downPriceType = position?.kumexUpOrder?.stopPriceType
                                downStopPrice = position?.kumexUpOrder?.stopPrice
                            }
                        }

                        if (stopLossInput.isEditing && stopLossInput.currentText.isNotEmpty()) {
                            if (position?.isBuyMore == true) {
                                downPriceType = viewModel.downType
                                downStopPrice = BigDecimal(stopLossInput.currentText)
                            } else {
                                upPriceType = viewModel.downType
                                upStopPrice = BigDecimal(stopLossInput.currentText)
                            }
                            val inputStopPrice = BigDecimal(stopLossInput.currentText)
                            // Only the stop-loss gets this range check. It must be above 0 and at
                            // most 100000, so 0 fails, 100000 passes and 100000.01 fails.
                            if (inputStopPrice <= "0".toBigDecimal() ||
                                inputStopPrice > "100000".toBigDecimal()
                            ) {
                                PoloToast.show(
                                    root.context,
                                    root.context.getString(R.string.stop_price_tips),
                                    icon = R.drawable.design_svg_polotoast_negative
                                )
                                return@confirm
                            }
                            // Validate the stop-loss price against the reference and liquidation prices
                            if (position?.isBuyMore == true &&
                                (
                                    getPriceFor(viewModel.downType) <= inputStopPrice ||
                                        inputStopPrice < position?.liquidationPrice.decimalOrDefault("0")
                                    )
                            ) {
                                // A long is rejected when the input is at or above the reference
                                // price for downType, or when the input is below the
                                // liquidation price. A missing liquidation price counts as 0.
                                with(root.context) {
                                    // Example for a long with reference 50 and liquidation 40: an
                                    // input of 45 passes, while 50 or 39 ends up here.
                                    PoloToast.show(
                                        this,
                                        getString(
                                            R.string.kumex_check_stop_loss_smaller_with_type,
                                            getPriceLabel(viewModel.downType),
                                            getPriceFor(viewModel.downType).toPlainString(),
                                            position?.liquidationPrice?.toPlainString()
                                        ),
                                        icon = R.drawable.design_svg_polotoast_negative
                                    )
                                }
                                return@confirm
                            }
                            // Validate the stop-loss price against the reference and liquidation prices
                            if (position?.isBuyMore == false &&
                                (
                                    getPriceFor(viewModel.downType) >= inputStopPrice ||
                                        inputStopPrice > position?.liquidationPrice.decimalOrDefault("0")
                                    )
                            ) {
                                // A short is rejected when the input is at or below the reference
                                // price, or when the input is above the liquidation
                                // price. A missing liquidation price counts as 0.
                                with(root.context) {
                                    // Example for a short with reference 50 and liquidation 60: an
                                    // input of 55 passes, while 50 or 61 ends up here. Because a
                                    // missing liquidation price counts as 0, a short without one
                                    // rejects every input that passed the range check.
                                    PoloToast.show(
                                        this,
                                        getString(
                                            R.string.kumex_check_stop_loss_bigger_with_type,
                                            getPriceLabel(viewModel.downType),
                                            getPriceFor(viewModel.downType).toPlainString(),
                                            position?.liquidationPrice?.toPlainString()
                                        ),
                                        icon = R.drawable.design_svg_polotoast_negative
                                    )
                                }
                                return@confirm
                            }
                        } else if (!stopLossInput.isEditing) {
                            // Same fallback as for take-profit, but it reads kumexDownOrder as the
                            // saved stop-loss order.
                            if (position?.isBuyMore == true) {
                                downPriceType = position?.kumexDownOrder?.stopPriceType
                                downStopPrice = position?.kumexDownOrder?.stopPrice
                            } else {
                                upPriceType = position?.kumexDownOrder?.stopPriceType
                                upStopPrice = position?.kumexDownOrder?.stopPrice
                            }
                        }
                    }

                    // This is reached only after every edited field passed its checks. A slot is
                    // null when its field was edited but left empty, or when the saved order or
                    // the position is null.
                    viewModel.updateStopOrder(
                        upPriceType,
                        upStopPrice,
                        downPriceType,
                        downStopPrice
                    )
                }
                // Clears one saved order. The up remove action calls resetStopOrder(true) and
                // drops kumexUpOrder. The else branch treats TYPE_DOWN_REMOVE, and any other
                // unknown value, the same way for the down order.
                TYPE_UP_REMOVE -> {
                    resetStopOrder(true)
                    position?.kumexUpOrder = null
                }
                else -> {
                    resetStopOrder(false)
                    position?.kumexDownOrder = null
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * These are the values for clickAction. Each instance is built with one of them and keeps it
     * for every click.
     */
    companion object {
        const val TYPE_SURE_CONTINUE = 0
        const val TYPE_CANCEL = 1
        const val TYPE_CONFIRM = 2
        const val TYPE_UP_REMOVE = 3
        const val TYPE_DOWN_REMOVE = 4
    }
}
