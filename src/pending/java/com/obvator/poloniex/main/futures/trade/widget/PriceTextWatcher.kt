/*
 * Reacts to edits of the price field by restyling it and scheduling a form refresh, like the
 * amount watcher but with no PnL update.
 */
package com.obvator.poloniex.main.futures.trade.widget

import android.text.Editable
import android.text.TextWatcher

import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class PriceTextWatcher(private val widget:FutureTradeFormWidget) :TextWatcher{

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        val binding = widget.binding
        NTSTradeHelper.updateInputStyle(binding.priceInput.editText, true)
        // While the price input is in its BBO mode, the max quantity and cost figures stay as they
        // are, but the refresh is still scheduled.
        if (!binding.priceInput.currentIsBBO) {
            widget.updateMaxQtyDisplay()
            widget.updateCostDisplay()
        }
        widget.scheduleRefresh(true)
    }
}
