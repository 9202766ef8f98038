package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * realisedPnl may be null despite its zero default, and kuMexInfo is var, so it can be set after
 * construction.
 */
data class CTRealisedPnlBean(
    val symbol: String = "",//合约币对
    val symbolUnified: String = "",//统一币对
    val realisedPnl: BigDecimal? = BigDecimal.ZERO,//已实现盈亏
    val currency: String = "",//单位
    val closeDate: String = "",
    val closeSt: Long = 0,
    val offset: Int = 0,
    val marginType: Int = 0,
    var kuMexInfo: KuMexInfo? = null
) {
    // marginType 1 is treated as cross margin
    fun isCrossMode(): Boolean = marginType == 1
}
