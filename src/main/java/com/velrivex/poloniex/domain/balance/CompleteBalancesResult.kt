/*
 * States of a complete balance load, matching BalancesResult except that Success can also carry a
 * futures contract result.
 */
package com.velrivex.poloniex.domain.balance

sealed class CompleteBalancesResult {
    object InProgress : CompleteBalancesResult()

    object SilentlyInProgress : CompleteBalancesResult()

    object SilentError: CompleteBalancesResult()

    /**
     * futuresBalances defaults to null, so a spot-only success needs just the list.
     */
    data class Success(val balances: ArrayList<NtsBalance>,
                  val futuresBalances: NtsContractBalancesFetchingResult? = null) : CompleteBalancesResult()

    data class Error(val message: String? = null): CompleteBalancesResult()
}
