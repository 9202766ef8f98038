/*
 * Runs a form dialog action chosen by mode. Mode 1 opens orderTypeDialog and marks the order type
 * given by form.defaultSliderStep. Mode 0 and every other mode show a TradeTypeInfoDialog for the
 * form's current order kind.
 */
package app.futures.trade

import androidx.core.view.isVisible
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.nts.trade.dialog.TradeTypeInfoDialog

class FutureFormDialogAction(val form: FutureTradeFormWidget, val mode: Int) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The second argument is 7 for a trigger order, 1 for a limit order and 2
                // otherwise. Trigger is tested first, so it wins if isLimitOrder is also true.
                TradeTypeInfoDialog(
                    form.binding.root.context,
                    if (form.isTriggerOrder()) 7 else if (form.isLimitOrder()) 1 else 2,
                    3
                ).dialog.show()
            }

            1 -> {
                // The dialog is shown before currentType and the check marks are set. A null
                // orderTypeDialog skips both steps.
                form.orderTypeDialog?.show()
                form.orderTypeDialog?.let { dialog ->
                    val type = form.defaultSliderStep
                    // defaultSliderStep values 1, 2 and 3 select the limit, market and trigger
                    // check views. Any other value sets currentType but leaves the check marks as
                    // they were.
                    dialog.currentType = type
                    // Only the check mark of the selected order type is shown
                    when (type) {
                        1 -> {
                            dialog.binding.ivCheckLimit.isVisible = true
                            dialog.binding.ivCheckMarket.isVisible = false
                            dialog.binding.ivCheckTrigger.isVisible = false
                        }
                        2 -> {
                            dialog.binding.ivCheckLimit.isVisible = false
                            dialog.binding.ivCheckMarket.isVisible = true
                            dialog.binding.ivCheckTrigger.isVisible = false
                        }
                        3 -> {
                            dialog.binding.ivCheckLimit.isVisible = false
                            dialog.binding.ivCheckMarket.isVisible = false
                            dialog.binding.ivCheckTrigger.isVisible = true
                        }
                    }
                }
            }

            else -> {
                // Identical to mode 0, so any mode other than 1 shows the same info dialog.
                TradeTypeInfoDialog(
                    form.binding.root.context,
                    if (form.isTriggerOrder()) 7 else if (form.isLimitOrder()) 1 else 2,
                    3
                ).dialog.show()
            }
        }
    }
}
