/*
 * One grid wallet row: a type code and three amounts, each as display text and exact BigDecimal.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import java.math.BigDecimal

data class WalletGridItem(
    val type: Int,
    val totalInvestShow: String,
    val totalInvest: BigDecimal,
    val totalProfitShow: String,
    val totalProfit: BigDecimal,
    val todayProfitShow: String,
    val todayProfit: BigDecimal,
)
