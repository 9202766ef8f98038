/*
 * Pairs a nullable cta string with a list of Double percentages.
 */
package com.velrivex.poloniex.domain.model

data class StakingAprPercentages(
    val cta: String?,
    val percentages: List<Double>
)
