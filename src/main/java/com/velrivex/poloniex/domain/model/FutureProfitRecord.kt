package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * 合约平仓盈亏记录
 *
 * @param symbol 合约名称
 * @param symbolUnified 标准化合约名
 * @param currency 结算币种
 * @param closeDate 平仓日期
 * @param realisedPnl 已实现盈亏
 * @param accountType 账户类型
 * @param mgnMode 保证金模式
 *
 */
data class FutureProfitRecord(
    val symbol: String,
    val symbolUnified: String,
    val currency: String,
    val offset: Int,
    val closeDate: Long,
    val realisedPnl: BigDecimal,
    val accountType: String?,
    val mgnMode: String? = null,
    val posSide: String = "BOTH"
)
