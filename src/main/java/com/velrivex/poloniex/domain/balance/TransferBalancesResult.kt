/*
 * Combines two state sets: loading transferable balances keyed by integer, and performing a
 * transfer.
 */
package com.velrivex.poloniex.domain.balance


import com.velrivex.poloniex.domain.model.NtsCurrency
sealed class TransferBalancesResult{
    class InProgress : TransferBalancesResult()
    data class Success(val  transferBalances :Map<Int, NtsCurrency>) : TransferBalancesResult()
    data class Error(val message: String? = null) : TransferBalancesResult()

    class TransferInProgress : TransferBalancesResult()
    data class TransferSuccess( val message: String? = null) : TransferBalancesResult()
    /**
     * Unlike Error, TransferError requires a status code; only its message defaults to null.
     */
    data class TransferError(val message: String? = null, val statusCode: Int) : TransferBalancesResult()
}
