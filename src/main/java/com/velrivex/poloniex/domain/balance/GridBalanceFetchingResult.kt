/*
 * States of a grid balance fetch; unlike the future grid variant, Error's code defaults to null.
 */
package com.velrivex.poloniex.domain.balance

import com.velrivex.poloniex.domain.model.GridBalance

sealed class GridBalanceFetchingResult {
    object InProgress : GridBalanceFetchingResult()

    data class Success(val balances: GridBalance) : GridBalanceFetchingResult()

    data class Error(val message: String? = null, val code: Int? = null): GridBalanceFetchingResult()
}
