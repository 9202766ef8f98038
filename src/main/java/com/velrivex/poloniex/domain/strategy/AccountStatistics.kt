package com.velrivex.poloniex.domain.strategy

/**
 * 账户统计
 */
data class AccountStatistics(
    val calTime: String,
    val cumulativeIncome: String,
    val investTotal: String,
    val incomeTotal: String,
    val dayIncome: String,
    val dayIncomeRate: String,
    val todayCostUSDT: String,
    val assetsTotal: String,
    val holdingAllIncome: String?,
    val historyAllIncome: String?,
)
