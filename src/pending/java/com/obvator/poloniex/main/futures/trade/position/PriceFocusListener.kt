/*
 * Resets the close-position sheet's size input when the price field gains focus: size becomes
 * zero, a percentage entry is switched back to an amount input and cleared, and the size bar is
 * re-enabled. Losing focus changes nothing.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.view.View
import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal

class PriceFocusListener(private val sheet: ClosePositionSheet, private val kuMexInfo: KuMexInfo) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            sheet.size = BigDecimal.ZERO
            sheet.binding.run {
                // A percentage value is replaced by a plain amount input
                if (sizeInput.text.toString().contains("%")) {
                    sheet.setupAmountInput(kuMexInfo, true)
                    sizeInput.setText("")
                }
                sizeBar.enableButton()
            }
        }
    }
}
