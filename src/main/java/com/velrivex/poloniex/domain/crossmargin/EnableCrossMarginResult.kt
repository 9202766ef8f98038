package com.velrivex.poloniex.domain.crossmargin

/**
 * Outcome of switching the account to cross margin; Error carries the server's code.
 */
sealed class EnableCrossMarginResult {
    object Success : EnableCrossMarginResult()

    data class Error(val code: Int) : EnableCrossMarginResult()
}
