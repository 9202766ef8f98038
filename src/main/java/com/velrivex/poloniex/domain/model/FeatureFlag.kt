package com.velrivex.poloniex.domain.model

/**
 * Feature flags in the domain layer.
 *
 * This is used to describe the spec of feature flags
 */
data class FeatureFlag(
    val trollboxEnabled: Boolean,
    val taxIdEnabled: Boolean,
    val tier1Enabled: Boolean,
    val marketGroupsEnabled: Boolean,
    val transferBalancesEnabled: Boolean,
    val futuresEnabled: Boolean,
    val futuresBetaEnabled: Boolean,
    val zendeskEnabled: Boolean,
    val ntsEnabled: Boolean = false,
    val supportWithdrawalAutoBorrow: Boolean = false,
    val supportConvertTrx: Boolean = false
)
