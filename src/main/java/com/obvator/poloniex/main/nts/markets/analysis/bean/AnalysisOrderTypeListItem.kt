package com.obvator.poloniex.main.nts.markets.analysis.bean

/**
 * 资金流向 订单数据列表
 */
data class AnalysisOrderTypeListItem(
    val type: AnalysisOrderType,
    val percentValue: Double,
    val color: Int,
)
