package com.velrivex.poloniex.domain.model.reskating

/**
 * autoState is an Int here, so the Boolean from BrilavoCoinConfig must be converted.
 */
data class BrilavoCoinConfigBody(
    val autoState: Int,
    val setting: List<CoinSetting>
)
