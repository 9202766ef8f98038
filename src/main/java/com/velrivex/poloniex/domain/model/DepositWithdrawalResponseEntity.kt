/*
 * Groups deposit, withdrawal and adjustment records into three non-null lists, each possibly
 * empty.
 */
package com.velrivex.poloniex.domain.model

data class DepositWithdrawalResponseEntity(
    val deposits: List<DepositWithdrawalEntity>,
    val withdrawals: List<DepositWithdrawalEntity>,
    val adjustments: List<AdjustmentEntity>
)
