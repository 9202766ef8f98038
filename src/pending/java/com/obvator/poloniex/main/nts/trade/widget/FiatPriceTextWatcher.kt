/*
 * Reacts to edits of the price field. Every change restyles the input, recomputes the total and
 * updates layout visibility. A change made while the field has focus also refreshes the fiat
 * conversion label and restarts the widget's delayed task on the widget's handler.
 */
package com.obvator.poloniex.main.nts.trade.widget

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class FiatPriceTextWatcher(private val widget: SpotTradeFormWidget) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val task = widget.delayedTask
        val handler = widget.handler
        val b = widget.binding
        NTSTradeHelper.updateInputStyle(b.priceInput.editText, true)
        widget.updateTotalAmount()
        widget.updateLayoutVisibility()
        if (b.priceInput.editText.hasFocus()) {
            NTSTradeHelper.setConvertedPrice(b.tvFiatForTradePriceInput, s.toString(), widget.currencyRate, widget.currentFiatCurrency)
            // Removing before posting debounces: the task runs once, 2000 ms after the last
            // focused edit.
            handler.removeCallbacks(task)
            handler.postDelayed(task, 2000L)
            // reset slider position if input text box has focus
            b.progressSlider.setProgress(0f, false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
