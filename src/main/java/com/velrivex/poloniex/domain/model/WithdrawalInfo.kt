/*
 * Holds one currency's withdrawal settings and balances as an immutable value; only the three
 * status flags have defaults (enabled, not delisted, not geofenced), so every other field must be
 * passed.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Equality compares all eighteen fields, and BigDecimal equals is scale-sensitive, so a balance of
 * 1.0 and one of 1.00 make two otherwise identical instances unequal.
 */
data class WithdrawalInfo(
    val enabled: Boolean = true,
    val delisted: Boolean = false,
    val isGeofenced: Boolean = false,
    val disabledReason: String?,
    val paymentIdName: String?,
    val balance: BigDecimal?,
    val minimum: BigDecimal?,
    val available: BigDecimal?,
    val onOrders: BigDecimal?,
    val txFee: BigDecimal?,
    val code: String?,
    val name: String?,
    val currencyType: CurrencyType?,
    val isMultiChain: Boolean,
    val parentChain: String?,
    val addressRegex: String?,
    val withdrawalWarning: String?,
    val decimals: Int?
)
