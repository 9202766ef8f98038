/*
 * Reacts to edits of the trigger price field by restyling the input and letting the widget update
 * layout visibility; nothing else is recalculated.
 */
package com.obvator.poloniex.main.nts.trade.widget

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class TriggerPriceTextWatcher(private val widget: SpotTradeFormWidget) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        NTSTradeHelper.updateInputStyle(widget.binding.triggerPriceInput.editText, true)
        widget.updateLayoutVisibility()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
