/*
 * Immutable record of one plate's market figures, where every field has a default.
 */
package com.velrivex.poloniex.domain.model.market

import java.math.BigDecimal

data class PlateBean(
    val plateId: String = "",
    val plateName: String = "",
    val plateUpDown: BigDecimal? = BigDecimal.ZERO,
    val topCurrency: String = "",
    val topCurrencyUpDown: BigDecimal? = BigDecimal.ZERO,
    val totalVol: String? = "",
    val upCount: Int? = 0,
    val downCount: Int? = 0,
    val sort: Int? = 0
)
