/*
 * Formats a received rate and, while the controller is attached, puts it into both price and
 * recommendedPrice. It then refreshes the total and focuses recommendedPrice with the keyboard
 * shown.
 */
package com.obvator.poloniex.main.trade.tradeform

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import java.math.BigDecimal

class TradeFormOnBindView6(
            private val view: View,
            private val controller: TradeFormController
    ) : Function1<BigDecimal, Unit> {
        override fun invoke(rate: BigDecimal) {
            // Only fill the fields while the controller still has a binding
            val value = MoneyFormatter.format(view.context, rate).let { if ((controller.bindingIfAttached != null)) it else null }
            if (value != null) {
                with(controller) {
                    requireBinding().price.setText(value)
                    requireBinding().recommendedPrice.setText(value)
                }
            }
            // A null value means the binding was absent at formatting time, so nothing was written
            // and the total and focus steps are skipped as well.
            if (value == null) return
            controller.updateTotalText(view.context)
            controller.requireBinding().recommendedPrice.run {
                requestFocus()
                showKeyboard()
            }
        }
    }
