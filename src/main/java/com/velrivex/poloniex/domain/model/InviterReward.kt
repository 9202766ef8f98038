/*
 * Holds one referral code with its referral count and payout text.
 */
package com.velrivex.poloniex.domain.model

data class InviterReward(
    val code: String,
    val numReferrals: Int,
    val payout: String
)
