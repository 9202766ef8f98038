/*
 * Holds referral data whose fields default to an empty list, false and zero.
 */
package com.velrivex.poloniex.domain.model

data class ReferralProfileBean(
    val inviterRewards: List<InviterReward> = listOf(),
    val disqualified: Boolean = false,
    val inviterPayoutPercentage: Int = 0
)
