/*
 * Maps a UiState to an updated copy using one stored value, whose expected class depends on type:
 * a ticker icon, currency details, a daily borrow rate string, or a customer that may be null. A
 * value of the wrong class makes the cast throw ClassCastException.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.nts.transfer2.TransferViewModel.UiState
import java.math.BigDecimal
import java.math.RoundingMode

class UiStateUpdater(
    private val value: Any?,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(uiState: Any): Any {
        val u = uiState as UiState
        return when (type) {
            0 -> u.copy(tickerIcon = value as TickerIcon)
            1 -> {
                val c = value as NtsCurrency
                u.copy(
                    currencySupportBorrow = c.supportBorrow,
                    fullName = c.displayName
                )
            }
            // The daily rate is shown per hour
            2 -> u.copy(
                spotBorrowRate =
                FormatUtils.signedPercent2.run {
                    (value as String).toBigDecimal()
                        .divide(BigDecimal(24), 8, RoundingMode.DOWN)
                        .toDouble()
                        .let(this::format)
                }
            )
            else -> {
                // A null customer, or one without businessesStatus, gives hasOpenContract false;
                // only an enableFutures of "1" makes it true.
                val customer = value as Customer?
                u.copy(
                    hasOpenContract =
                    customer
                        ?.businessesStatus
                        ?.enableFutures == "1",
                    customer = customer
                )
            }
        }
    }
}
