/*
 * Gives the inputs of a transaction fee query, and all of them are optional.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

data class TransactionFeesAction(
        val currency: String? = null,
        val address: String? = null,
        val paymentId: String? = null
)
