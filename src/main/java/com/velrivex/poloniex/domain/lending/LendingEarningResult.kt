/*
 * The outcome of loading lending earnings; Success keeps its list private, so outside code cannot
 * read it directly.
 */
package com.velrivex.poloniex.domain.lending

sealed class LendingEarningResult {
    data class Success(private val lendingEarnings: List<LendingEarnings>) : LendingEarningResult()
    class InProgress : LendingEarningResult()
    data class Error(val message: String? = null) : LendingEarningResult()
}
