/*
 * States of a balance load; SilentlyInProgress and SilentError are data-free counterparts of
 * InProgress and Error.
 */
package com.velrivex.poloniex.domain.balance

sealed class BalancesResult {
    object InProgress : BalancesResult()

    data class Success(val balances: ArrayList<NtsBalance>) : BalancesResult()

    data class Error(val message: String? = null) : BalancesResult()

    object SilentError : BalancesResult()

    object SilentlyInProgress : BalancesResult()
}
