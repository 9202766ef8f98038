package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

/**
 * The withdrawal limit sent beside the deposit addresses.
 */
data class LimitsEntity(
    val limit: BigDecimal
)
