/*
 * States of fetching a contract balance as KuMexBalance; CompleteBalancesResult.Success can embed
 * it, and Error's code defaults to -100.
 */
package com.velrivex.poloniex.domain.balance

import com.velrivex.poloniex.domain.model.KuMexBalance

sealed class NtsContractBalancesFetchingResult {
    object InProgress : NtsContractBalancesFetchingResult()

    data class Success(val balances: KuMexBalance) : NtsContractBalancesFetchingResult()

    data class Error(val message: String? = null, val code: Int? = -100): NtsContractBalancesFetchingResult()
}
