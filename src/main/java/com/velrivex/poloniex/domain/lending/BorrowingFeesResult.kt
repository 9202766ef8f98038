/*
 * The outcome of loading borrowing fees; Success keeps its list private, so outside code cannot
 * read it.
 */
package com.velrivex.poloniex.domain.lending

sealed class BorrowingFeesResult {
    data class Success(private val borrowingFees: List<BorrowingFees>) : BorrowingFeesResult()
    class InProgress : BorrowingFeesResult()
    data class Error(val message: String? = null) : BorrowingFeesResult()
}
