package com.velrivex.poloniex.domain.model

/**
 * @description: Feature switch configuration
 */
data class FeatureSwitchesBean(
    val supportConvertTrx: String,
    /** Support for Withdrawal Auto Borrow */
    val supportWithdrawalAutoBorrow: String
)
