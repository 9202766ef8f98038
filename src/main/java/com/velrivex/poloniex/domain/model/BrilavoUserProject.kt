/*
 * Holds project totals as strings, a nullable reward total and a reassignable currency-icon map.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoUserProject(
    val totalPrincipalAmount: String,
    val totalRewardAmount: String?,
    val projects: List<String>,
    var currencyIconMap: Map<String, String> = mutableMapOf()
)
