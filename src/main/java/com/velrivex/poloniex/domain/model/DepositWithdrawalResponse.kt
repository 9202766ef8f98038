/*
 * Turns stored adjustment and deposit/withdrawal entities into domain models and groups the
 * results in DepositWithdrawalResponse. Each amount or fee is wrapped with its currency as Money,
 * and each timestamp is read as seconds and turned into a Date.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal
import java.util.Date

data class DepositWithdrawalResponse(
    val deposits: List<DepositWithdrawal>,
    val withdrawals: List<DepositWithdrawal>,
    val adjustments: List<Adjustment>
)

/**
 * The timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds Date expects:
 * 1600000000 becomes 1600000000000.
 */
fun AdjustmentEntity.toAdjustment() = Adjustment(
    Money(amount, currency),
    Date(timestamp * 1000),
    reason,
    adjustmentTitle,
    adjustmentShortTitle,
    adjustmentDesc,
    adjustmentShortDesc,
    adjustmentHelp
)

/**
 * Both branches build the same model, except that only a withdrawal keeps its withdrawalNumber and
 * a deposit gets null. A missing fee becomes zero in the entity's currency. Both txid and txId are
 * passed along as they stand.
 */
fun DepositWithdrawalEntity.toDepositWithdrawal(type: DepositWithdrawal.DepositWithdrawalType) =
    when (type) {
        is DepositWithdrawal.DepositWithdrawalType.Withdrawal -> DepositWithdrawal(
            DepositWithdrawal.DepositWithdrawalType.Withdrawal,
            Money(amount, currency),
            Money(fee ?: BigDecimal.ZERO, currency),
            address,
            txid,
            confirmations,
            Date(timestamp * 1000),
            status,
            withdrawalNumber,
            canCancel,
            canResendEmail,
            scope,
            paymentID,
            txId
        )
        is DepositWithdrawal.DepositWithdrawalType.Deposit -> DepositWithdrawal(
            DepositWithdrawal.DepositWithdrawalType.Deposit,
            Money(amount, currency),
            Money(fee ?: BigDecimal.ZERO, currency),
            address,
            txid,
            confirmations,
            Date(timestamp * 1000),
            status,
            null,
            canCancel,
            canResendEmail,
            scope,
            paymentID,
            txId
        )
    }
