/*
 * Reacts to edits of the amount field by restyling it and updating the form's cost, maximum
 * quantity and PnL figures, then scheduling a widget refresh. Only afterTextChanged does any work.
 */
package com.obvator.poloniex.main.futures.trade.widget

import android.text.Editable
import android.text.TextWatcher

import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class AmountTextWatcher(val widget: FutureTradeFormWidget):TextWatcher{
    override fun afterTextChanged(s: Editable?) {
        val binding = widget.binding
        NTSTradeHelper.updateInputStyle(binding.amountInput.editText,true)
        widget.updateCostDisplay()
        widget.updateMaxQtyDisplay()
        widget.updatePnlDisplay()
        widget.scheduleRefresh(true)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
