/*
 * States of a margin balance load: Silent variants alongside InProgress and Error, and a Success
 * carrying the MarginBalance list.
 */
package com.velrivex.poloniex.domain.balance

import com.velrivex.poloniex.domain.model.MarginBalance

sealed class MarginBalancesResult {
    object InProgress : MarginBalancesResult()

    object SilentlyInProgress : MarginBalancesResult()

    object SilentError: MarginBalancesResult()

    data class Success(val marginBalances: ArrayList<MarginBalance>) : MarginBalancesResult()

    data class Error(val message: String? = null): MarginBalancesResult()
}
