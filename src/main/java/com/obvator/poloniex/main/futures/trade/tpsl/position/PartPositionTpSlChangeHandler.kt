/*
 * Reacts to events from the partial-position TP/SL screen, choosing what to do by the action code
 * it was built with, and acts directly on the fragment's binding and view model. Code 0 and the
 * fallback take a smart order, to cancel it or bind it into the form, while codes 1 to 3 take a
 * validity flag or the amount text and refresh the place-order button.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import java.math.BigDecimal
import java.math.RoundingMode

class PartPositionTpSlChangeHandler(val fragment: PartPositionTpSlFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val bean = p1 as SmartOrderDetailBean
                fragment.viewModel.cancelSmartOrders(listOf(bean))
            }
            1 -> {
                val booleanValue = p1 as Boolean
                // The passed flag takes the place of takeProfitView.isInputValid(). The button needs both sides
                // valid, a non-empty amount other than "0", and at least one side checked.
                fragment.binding.btnPlaceOrder.isEnabled = !(!booleanValue
                        || !fragment.binding.slView.isInputValid()
                        || fragment.binding.etQty.currentText.length <= 0
                        || fragment.binding.etQty.currentText == "0"
                        || !fragment.binding.takeProfitView.currentCbChecked && !fragment.binding.slView.currentCbChecked)
            }
            2 -> {
                val booleanValue = p1 as Boolean
                // Same rule as action 1, with the passed flag taking the place of
                // slView.isInputValid().
                fragment.binding.btnPlaceOrder.isEnabled = !(!booleanValue
                        || !fragment.binding.takeProfitView.isInputValid()
                        || fragment.binding.etQty.currentText.length <= 0
                        || fragment.binding.etQty.currentText == "0"
                        || !fragment.binding.takeProfitView.currentCbChecked && !fragment.binding.slView.currentCbChecked)
            }
            3 -> {
                val text = p1 as String
                // An amount above the position size is clamped to the position size
                if (text.length > 0) {
                    // Non-empty text must parse as a decimal. The limit is the absolute position
                    // size, so a size of -2.5 caps input at 2.5, and with no page parameter the
                    // limit is zero.
                    if (BigDecimal(text) > (fragment.pageParam?.qty?.abs() ?: BigDecimal.ZERO)) {
                        fragment.binding.etQty.currentText = MoneyFormatter.formatCrypto(
                            fragment.binding.root.context,
                            fragment.pageParam?.qty?.abs(),
                            0,
                            0,
                            false,
                            false
                        )
                        fragment.binding.etQty.editText.setSelection(fragment.binding.etQty.currentText.length)
                        // Returns before storing the amount, so this call leaves viewModel.amount,
                        // the button and the lot amounts unchanged.
                        return
                    }
                }
                fragment.viewModel.amount = text
                // The slider is moved only while the amount field has focus; otherwise it is left
                // as is.
                if (fragment.binding.etQty.editText.hasFocus()) {
                    if (text.length > 0) {
                        // Percentage of the position, truncated twice: with a size of 3 and text
                        // "1", 1/3 rounds down to 0.33333333, times 100 gives 33.333333, and toInt
                        // yields 33.
                        fragment.binding.etProportion.setCurrentProgress(
                            BigDecimal(text).divide(
                                fragment.pageParam?.qty?.abs() ?: BigDecimal.ONE,
                                8,
                                RoundingMode.DOWN
                            ).multiply(BigDecimal(100)).toInt(),
                            false
                        )
                    } else {
                        fragment.binding.etProportion.setCurrentProgress(0, false)
                    }
                }
                // Same rule as actions 1 and 2, but both sides' validity is read from the views
                // and the new text is checked in place of the field.
                fragment.binding.btnPlaceOrder.isEnabled = !(!fragment.binding.takeProfitView.isInputValid()
                        || !fragment.binding.slView.isInputValid()
                        || text.length <= 0
                        || text == "0"
                        || !fragment.binding.takeProfitView.currentCbChecked && !fragment.binding.slView.currentCbChecked)
                // The TP and SL views always get the same lot amount, and empty text clears it on
                // both.
                if (text.length == 0) {
                    fragment.binding.takeProfitView.lotAmount = null
                    fragment.binding.slView.lotAmount = null
                } else {
                    fragment.binding.takeProfitView.lotAmount = BigDecimal(text)
                    fragment.binding.slView.lotAmount = BigDecimal(text)
                }
            }
            else -> {
                val bean = p1 as SmartOrderDetailBean
                // Codes other than 0 to 3 fill the form from the given order; the provider builds
                // the adapter with code 4 for this.
                fragment.bindSmartOrder(bean)
            }
        }
    }
}
