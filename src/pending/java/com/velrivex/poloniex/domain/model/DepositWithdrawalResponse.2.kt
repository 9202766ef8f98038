package com.velrivex.poloniex.domain.model

/**
 * The three lists are independent, and any of them may be empty.
 */
data class DepositWithdrawalResponse(
    val deposits: List<DepositWithdrawal>,
    val withdrawals: List<DepositWithdrawal>,
    val adjustments: List<Adjustment>
)
