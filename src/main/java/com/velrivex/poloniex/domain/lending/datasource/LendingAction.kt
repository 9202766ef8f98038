/*
 * Requests for the lending data source: load loans over a time span, or cancel one loan by its
 * order number.
 */
package com.velrivex.poloniex.domain.lending.datasource


import com.velrivex.poloniex.domain.utils.TimeSpan
internal sealed class LendingAction {
    data class LoadLending(val timeSpan: TimeSpan) : LendingAction()
    data class CancelLoan(val orderNumber: Long): LendingAction()
}
