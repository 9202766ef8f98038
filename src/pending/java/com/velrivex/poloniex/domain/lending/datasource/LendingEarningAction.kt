package com.velrivex.poloniex.domain.lending.datasource

/**
 * Sealed, so a when over these actions needs no else branch.
 */
internal sealed class LendingEarningAction {
    data class LoadLendingEarnings(val timeSpan: TimeSpan) : LendingEarningAction()
}
