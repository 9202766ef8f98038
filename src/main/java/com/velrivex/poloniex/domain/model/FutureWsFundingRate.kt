/*
 * Immutable record with one required string and nullable decimal and long fields, plus generated
 * equality and copy.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FutureWsFundingRate(
    val s: String,
    val fR: BigDecimal?,
    val fT: Long?,
    val nFR: BigDecimal?,
    val nFT: Long?,
    val ts: Long?
)
