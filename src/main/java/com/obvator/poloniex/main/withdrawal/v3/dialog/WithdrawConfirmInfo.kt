/*
 * Carries preformatted strings for a withdrawal confirmation; nullable fields such as memo, borrow
 * amount and rates may be absent, and data-class equality compares every field.
 */
package com.obvator.poloniex.main.withdrawal.v3.dialog

data class WithdrawConfirmInfo(
    val currencyName: String,
    val address: String,
    val amountReceived: String,
    val fee: String,
    val memo: String?,
    val amountBorrow: String?,
    val hourlyRate: String?,
    val transferrable: String?,
    val maxTransferrable: String?,
    val coinUrl: String?,
    val withdrawalAmount: String,
    val withdrawalFait: String,
    val network: String,
    val netUrl: String?,
)
