/*
 * Represents a spot balance fetch as in progress, success with the account overview, or an error
 * whose nullable message and code have no defaults.
 */
package com.velrivex.poloniex.domain.balance

import com.velrivex.poloniex.domain.model.SpotAccountOverview

sealed class NtsSpotBalancesFetchingResult {
    object InProgress : NtsSpotBalancesFetchingResult()

    data class Success(val balances: SpotAccountOverview): NtsSpotBalancesFetchingResult()
    data class Error(val message: String?,
                     val code: Int?) : NtsSpotBalancesFetchingResult()
}
