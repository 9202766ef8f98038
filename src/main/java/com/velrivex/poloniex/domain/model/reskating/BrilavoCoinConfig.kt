package com.velrivex.poloniex.domain.model.reskating

/**
 * autoState is a Boolean here but an Int in BrilavoCoinConfigBody.
 */
data class BrilavoCoinConfig(
    val autoState: Boolean,
    val userProjects: List<BrilavoCoin>
)
