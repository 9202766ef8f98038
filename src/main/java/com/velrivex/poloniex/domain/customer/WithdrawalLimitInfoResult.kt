/*
 * Outcome of loading withdrawal limit information: in progress, the loaded info, or an error whose
 * message may be null.
 */
package com.velrivex.poloniex.domain.customer

import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo

sealed class WithdrawalLimitInfoResult {
    object InProgress : WithdrawalLimitInfoResult()

    data class Success(val info: WithdrawalLimitInfo) : WithdrawalLimitInfoResult()
    data class Error(val message: String?) : WithdrawalLimitInfoResult()
}
