/*
 * Describes one funds record; sz, cTime and type are nullable, so callers must handle their
 * absence.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FundsRecord(
    val id: String,
    val symbol: String,
    val actType: String,
    val mgnMode: String,
    val posSide: String,
    val ccy: String,
    val sz: BigDecimal?,
    val cTime: Long?,
    val type: String?
)
