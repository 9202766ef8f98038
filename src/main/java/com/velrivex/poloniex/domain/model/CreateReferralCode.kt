/*
 * Carries a single non-null referral code string.
 */
package com.velrivex.poloniex.domain.model

data class CreateReferralCode(
    val refCode: String
)
