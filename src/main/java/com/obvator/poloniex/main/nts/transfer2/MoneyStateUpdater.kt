/*
 * Stores a given amount in a copy of the transfer UiState: type 0 writes it as maxAmount, and any
 * other type writes it as borrowAmount.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.main.nts.transfer2.TransferViewModel.UiState

class MoneyStateUpdater(
    private val money: Money,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(it: Any): Any {
        val u = it as UiState
        return when (type) {
            0 -> u.copy(maxAmount = money)
            else -> u.copy(borrowAmount = money)
        }
    }
}
