package com.velrivex.poloniex.domain.model.wallet

/**
status	String	The state of this action.

requestId	String	ID for withdrawal request

completedTime	Number	The timestamp of the last status update
 */
data class WithdrawalStatusBean(
    val status: String?,
    val requestId: String?,
    val completedTime: Long?
)
