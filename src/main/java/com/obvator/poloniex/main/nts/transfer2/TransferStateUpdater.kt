/*
 * Serves the transfer view model in two ways. Type 0 maps a UiState to a copy with
 * availableAmount, maxAmount, borrowAmount and fiat all zeroed, and only fiat keeps a currency,
 * read from shared preferences. Any other type ignores its argument, shows the loading dialog and
 * returns Unit.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.transfer2.TransferViewModel.UiState
import java.math.BigDecimal

class TransferStateUpdater(
    private val model: TransferViewModel,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(it: Any): Any = when (type) {
        0 -> {
            val now = it as UiState
            now.copy(
                availableAmount = Money(BigDecimal.ZERO, ""),
                maxAmount = Money(BigDecimal.ZERO, ""),
                borrowAmount = Money(BigDecimal.ZERO, ""),
                fiat = Money(BigDecimal.ZERO, model.sharedPrefs.getCurrency())
            )
        }
        else -> {
            model.showLoadingDialog()
            Unit
        }
    }
}
