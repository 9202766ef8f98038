/*
 * States of fetching NtsBalance lists; there are no Silent variants, and Error's code defaults to
 * null.
 */
package com.velrivex.poloniex.domain.balance

sealed class NtsBalancesFetchingResult {
    object InProgress : NtsBalancesFetchingResult()

    data class Success(val balances: ArrayList<NtsBalance>) : NtsBalancesFetchingResult()

    data class Error(val message: String? = null, val code: Int? = null): NtsBalancesFetchingResult()
}
