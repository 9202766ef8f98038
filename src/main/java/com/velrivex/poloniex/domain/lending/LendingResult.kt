/*
 * The outcome of loading lending entries; Success keeps its list private, so outside code cannot
 * read it directly.
 */
package com.velrivex.poloniex.domain.lending

import com.velrivex.poloniex.domain.model.Lending

sealed class LendingResult {
    data class Success(private val lending: List<Lending>) : LendingResult()
    class InProgress : LendingResult()
    data class Error(val message: String? = null) : LendingResult()
}
