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
                // The passed flag takes the place of tpView.isValid(). The button needs both sides
                // valid, a non-empty amount other than "0", and at least one side checked.
                fragment.binding.confirmButton.isEnabled = !(!booleanValue
                        || !fragment.binding.slView.isValid()
                        || fragment.binding.amountInput.currentText.length <= 0
                        || fragment.binding.amountInput.currentText == "0"
                        || !fragment.binding.tpView.isChecked() && !fragment.binding.slView.isChecked())
            }
            2 -> {
                val booleanValue = p1 as Boolean
                // Same rule as action 1, with the passed flag taking the place of
                // slView.isValid().
                fragment.binding.confirmButton.isEnabled = !(!booleanValue
                        || !fragment.binding.tpView.isValid()
                        || fragment.binding.amountInput.currentText.length <= 0
                        || fragment.binding.amountInput.currentText == "0"
                        || !fragment.binding.tpView.isChecked() && !fragment.binding.slView.isChecked())
            }
            3 -> {
                val text = p1 as String
                // An amount above the position size is clamped to the position size
                if (text.length > 0) {
                    // Example: position size -5 and input 7 replaces the text with the formatted 5
                    // and returns. The out-of-range text is never stored in the view model.
                    if (BigDecimal(text) > (fragment.pageParam?.positionSize?.abs() ?: BigDecimal.ZERO)) {
                        fragment.binding.amountInput.currentText = MoneyFormatter.formatCrypto(
                            fragment.binding.root.context,
                            fragment.pageParam?.positionSize?.abs(),
                            0,
                            0,
                            false,
                            false
                        )
                        fragment.binding.amountInput.editText.setSelection(fragment.binding.amountInput.currentText.length)
                        return
                    }
                }
                fragment.viewModel.amount = text
                // The progress bar follows the text only while the amount field has focus.
                if (fragment.binding.amountInput.editText.hasFocus()) {
                    if (text.length > 0) {
                        // Example: 2.5 of a position of 10 gives 0.25 × 100 = 25. Rounding down
                        // and intValue truncate, so 0.999 of the position gives 99, not 100. With
                        // no size the amount is divided by one.
                        fragment.binding.amountProgress.updateProgress(
                            BigDecimal(text).divide(
                                fragment.pageParam?.positionSize?.abs() ?: BigDecimal.ONE,
                                8,
                                RoundingMode.DOWN
                            ).multiply(BigDecimal(100)).intValue(),
                            false
                        )
                    } else {
                        fragment.binding.amountProgress.updateProgress(0, false)
                    }
                }
                fragment.binding.confirmButton.isEnabled = !(!fragment.binding.tpView.isValid()
                        || !fragment.binding.slView.isValid()
                        || text.length <= 0
                        || text == "0"
                        || !fragment.binding.tpView.isChecked() && !fragment.binding.slView.isChecked())
                // An empty amount clears the lot amount on both sides.
                if (text.length == 0) {
                    fragment.binding.tpView.setLotAmount(null)
                    fragment.binding.slView.setLotAmount(null)
                } else {
                    fragment.binding.tpView.setLotAmount(BigDecimal(text))
                    fragment.binding.slView.setLotAmount(BigDecimal(text))
                }
            }
            else -> {
                val bean = p1 as SmartOrderDetailBean
                fragment.bindSmartOrder(bean)
            }
        }
    }
}
