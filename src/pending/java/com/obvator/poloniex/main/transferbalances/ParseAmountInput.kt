/*
 * Turns amount text into a ParsedAmount: empty text yields ParsedAmount(null) without calling
 * parseAmount, while any other text carries whatever parseAmount returns, which may itself be
 * null.
 */
package com.obvator.poloniex.main.transferbalances

import com.obvator.poloniex.extensions.parseAmount
import io.reactivex.functions.Function
import java.math.BigDecimal

object ParseAmountInput : Function<CharSequence, ViewItems.ParsedAmount> {
    override fun apply(it: CharSequence): ViewItems.ParsedAmount {
        val parsed: BigDecimal? = when {
            it.isNotEmpty() -> parseAmount(it.toString())
            else -> null
        }
        return ViewItems.ParsedAmount(parsed)
    }
}
