package com.obvator.poloniex.main.nts.markets.analysis.bean

import java.math.BigDecimal

/**
 * 资金流向 资金数据列表
 */
data class AnalysisFundFlowDataListItem(
    val type: Int,
    val name: String,
    val inflow: BigDecimal?,
    val outflow: BigDecimal?,
    val netflow: BigDecimal?,
)
