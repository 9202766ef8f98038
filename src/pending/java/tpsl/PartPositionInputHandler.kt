/*
 * Reacts to edits in the part position TP/SL price inputs, with the action naming the input. A
 * trigger edit rejects negative or unparsable text. It then recomputes revenue, updates the hint,
 * reports validity through validAction, and keeps the type field consistent by clearing it or
 * recalculating it from the price. Action 1 passes the text to the widget's companion function. An
 * order price edit uses the same checks and refreshes revenue only for the two flag types when the
 * limit box is checked.
 */
package tpsl

import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import java.math.BigDecimal

/**
 * Text change handlers for the part position TP/SL widget's price inputs.
 *
 * Action mapping:
 *   0 = trigger price changed
 *   1 = handled by the widget
 *   other = order price changed
 */
class PartPositionInputHandler(
    val widget: FuturePartPositionTpSlWidget,
    val action: Int,
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (action) {
            0 -> { // trigger price changed
                // Empty input bypasses parsing and still refreshes visibility, revenue and
                // validity. For example, "-0.5" becomes "0", "1e" stops, and "0.5" goes on.
                if (!text.isNullOrEmpty()) {
                    // A negative value is replaced with "0" and the rest of this pass is skipped.
                    // Text that is not a plain decimal ends the pass, as the price
                    // calculations below would throw on it.
                    if ((text.toString().toBigDecimalOrNull() ?: return).compareTo(BigDecimal.ZERO) < 0) {
                        widget.binding.triggerPriceEditText.currentText = "0"
                        return
                    }
                }
                widget.updateVisibility()
                val binding = widget.binding
                // This is true exactly when the limit box is unchecked, and it feeds both
                // calculateRevenue and updateRevenueHint.
                val isMarketOrder = !binding.orderPriceLimitCheckBox.isChecked
                val revenue = widget.calculateRevenue(
                    text.toString(),
                    binding.orderPriceEditText.currentText,
                    isMarketOrder
                )
                widget.updateRevenueHint(revenue, text.toString(), isMarketOrder)
                widget.validAction?.invoke(widget.isInputValid())
                // An empty trigger clears the type field only if it holds text, and it always
                // drops the error hint.
                if (text.isNullOrEmpty()) {
                    if (binding.typeEditText.currentText.isNotEmpty()) {
                        binding.typeEditText.currentText = text.toString()
                    }
                    binding.triggerPriceEditText.setErrorHint("")
                } else if (!widget.isPriceValid()) {
                    if (binding.typeEditText.currentText.isNotEmpty()) {
                        // syncOtherInputs is true only around this single write and is set back to
                        // false immediately afterwards.
                        widget.syncOtherInputs = true
                        binding.typeEditText.currentText = ""
                        widget.syncOtherInputs = false
                    }
                } else if (binding.triggerPriceEditText.hasFocus) {
                    // Only valid text typed while the trigger field has focus recalculates the
                    // type field.
                    widget.calculateFromPrice(text)
                }
            }
            1 -> { // handled by the widget
                FuturePartPositionTpSlWidget.onPriceTextChanged(widget, text)
            }
            else -> { // order price changed
                if (!text.isNullOrEmpty()) {
                    if ((text.toString().toBigDecimalOrNull() ?: return).compareTo(BigDecimal.ZERO) < 0) {
                        widget.binding.orderPriceEditText.currentText = "0"
                        return
                    }
                }
                widget.updateVisibility()
                val binding = widget.binding
                widget.validAction?.invoke(widget.isInputValid())
                // Revenue is recomputed only when the type field holds one of these two flag types
                // and the limit box is checked.
                if (
                    (binding.typeEditText.currentFlagType == "tp_sl_flag_increase" ||
                     binding.typeEditText.currentFlagType == "tp_sl_flag_decline") &&
                    binding.orderPriceLimitCheckBox.isChecked
                ) {
                    // This value is always false here, because the branch requires the limit box
                    // to be checked.
                    val isMarketOrder = !binding.orderPriceLimitCheckBox.isChecked
                    val triggerText = binding.triggerPriceEditText.currentText
                    val revenue = widget.calculateRevenue(
                        triggerText.toString(),
                        text.toString(),
                        isMarketOrder
                    )
                    widget.updateRevenueHint(revenue, triggerText, isMarketOrder)
                }
            }
        }
    }
}
