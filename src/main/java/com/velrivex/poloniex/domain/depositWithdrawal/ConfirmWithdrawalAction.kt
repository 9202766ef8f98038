/*
 * Names a withdrawal to confirm by its hash and number.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

data class ConfirmWithdrawalAction(
        val withdrawalHash: String,
        val withdrawalNumber: Int
)
