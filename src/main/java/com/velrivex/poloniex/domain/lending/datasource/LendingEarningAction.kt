/*
 * Describes the single request for loading lending earnings over a given time span.
 */
package com.velrivex.poloniex.domain.lending.datasource


import com.velrivex.poloniex.domain.utils.TimeSpan
internal sealed class LendingEarningAction {
    data class LoadLendingEarnings(val timeSpan: TimeSpan) : LendingEarningAction()
}
