/*
 * Holds one deposit or withdrawal record as immutable values; amount, timestamp, status and both
 * flags are always set, while fee, address, confirmations and identifiers may be null.
 */
package com.velrivex.poloniex.domain.model

data class DepositWithdrawalEntity(
    val currency: String,
    val amount: java.math.BigDecimal,
    val fee: java.math.BigDecimal?,
    val address: String?,
    val txid: String?,
    val confirmations: Int?,
    val timestamp: Long,
    val status: DepositWithdrawal.DepositWithdrawalStatus,
    val withdrawalNumber: Long?,
    val canCancel: Boolean,
    val canResendEmail: Boolean,
    val scope: String?,
    val paymentID: String?,
    val txId: String?
)
