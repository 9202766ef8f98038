/*
 * Gives the states of fetching withdrawals, which come back as adjustments. Both the list and the
 * error may be null.
 */
package com.velrivex.poloniex.domain.depositWithdrawal


import com.velrivex.poloniex.domain.model.Adjustment
sealed class RetrieveWithdrawalResult {
    class InProgress : RetrieveWithdrawalResult()
    data class Success(val retrievedWithdrawal: List<Adjustment>?=null): RetrieveWithdrawalResult()
    data class Error(val errorMsg: String?=null) : RetrieveWithdrawalResult()

}
