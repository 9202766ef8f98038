/*
 * Builds a Conductor RouterTransaction that pushes a CommonController with the DEPOSIT_CURRENCY
 * fragment type, passing the given currency code and a false fromCurrencyList flag in its Bundle,
 * with horizontal change handlers for both push and pop.
 */
package com.obvator.poloniex.main.deposit

import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType

inline fun depositTransaction(currencyCode: String): RouterTransaction {
    val controller =
        CommonController(
            FragmentType.DEPOSIT_CURRENCY, Bundle().apply {
                putString("currency_code", currencyCode)
                putBoolean("fromCurrencyList", false)
            }
        )
    return controller.asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())
}
