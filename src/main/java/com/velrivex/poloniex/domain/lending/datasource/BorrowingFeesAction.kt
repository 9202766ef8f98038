/*
 * Describes the single request for loading borrowing fees over a given time span.
 */
package com.velrivex.poloniex.domain.lending.datasource


import com.velrivex.poloniex.domain.utils.TimeSpan
internal sealed class BorrowingFeesAction {
    data class LoadBorrowingFees(val timeSpan: TimeSpan) : BorrowingFeesAction()
}
