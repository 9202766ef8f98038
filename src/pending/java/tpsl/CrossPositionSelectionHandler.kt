package tpsl

import com.velrivex.design.R
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureAllPositionTpSlWidget
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.widget.CommonInputEditText

/**
 * Selection handlers for the cross position TP/SL widget's bottom sheets.
 * Action 0 is handled by the widget itself.
 * Other actions select the trigger price source and adjust the trigger input precision.
 */
class CrossPositionSelectionHandler(
    val widget: FutureAllPositionTpSlWidget,
    val action: Int,
) : (CommonCheckboxAdapter.BaseData, Int) -> Unit {

    /**
     * item.data must hold the String label from the sheet. Both casts below throw
     * ClassCastException otherwise.
     */
    override fun invoke(item: CommonCheckboxAdapter.BaseData, position: Int) {
        when (action) {
            0 -> { // handled by the widget
                FutureAllPositionTpSlWidget.onTypeSelected(widget, item)
            }
            else -> { // select price type source
                // The click handler compares this shown label against the sheet labels to
                // preselect an entry.
                widget.binding.triggerPriceTypeText.text = item.data as CharSequence
                val binding = widget.binding
                val itemValue = item.data as String
                val context = binding.rootLayout.context
                val editText1 = binding.triggerPriceEditText
                val editText2 = binding.typeEditText

                // Both price sources use the contract price precision, 8 without contract info
                if (itemValue == context.getString(R.string.last_price)) {
                    CommonInputEditText.setPrecisionToTextField(editText1, widget.kuMexInfo?.contractPricePrecision() ?: 8)
                } else {
                    CommonInputEditText.setPrecisionToTextField(editText1, widget.kuMexInfo?.contractPricePrecision() ?: 8)
                }

                // Re-apply the trigger price so the flag calculation runs again
                if (editText2.currentFlagType == "tp_sl_flag_increase" ||
                    editText2.currentFlagType == "tp_sl_flag_decline") {
                    if (editText1.currentText.length > 0) {
                        // Focus comes first because the trigger input handler recalculates from
                        // the price only while the field has focus. The caret is then placed at
                        // the end of the re-set text.
                        editText1.editText.requestFocus()
                        editText1.currentText = editText1.currentText
                        editText1.editText.setSelection(editText1.currentText.length)
                    }
                }
            }
        }
    }
}
