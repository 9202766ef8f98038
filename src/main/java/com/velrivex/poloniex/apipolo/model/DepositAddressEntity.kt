/*
 * Groups deposit addresses, balances and limits in one value.
 */
package com.velrivex.poloniex.apipolo.model

/**
 * Only the address map is nullable.
 */
data class DepositAddressEntity(
    val depositAddresses: Map<String, String>?,
    val balances: DepositBalanceEntity,
    val limits: LimitsEntity
)
