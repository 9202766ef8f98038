package com.velrivex.poloniex.domain.model

/**
 * 合约历史委托实体
 */
data class FutureOrderRecordBean(
    // 合约名称
    val symbol: String? = null,
    // 买卖方向
    val side: String? = null,
    // 持仓方向
    val posSide: String = "BOTH",
    // 委托类型
    val type: String? = null,
    // 系统生成的订单ID
    val ordId: String? = null,
    // 用户自定义订单ID
    val clOrdId: String? = null,
    // 保证金模式
    val mgnMode: String = "CROSS",
    // 委托价格
    val px: String? = null,
    // 委托数量
    val sz: String? = null,
    // 杠杆倍数
    val lever: String? = null,
    // 委托状态
    val state: String? = null,
    // 撤单原因
    val cancelReason: String? = null,
    // 订单来源
    val source: String? = null,
    // 委托有效性
    val timeInForce: String? = null,
    // 是否只减仓
    val reduceOnly: Boolean = false,
    // 止盈触发价格
    val tpTrgPx: String? = null,
    // 止盈委托价格
    val tpPx: String? = null,
    // 止盈触发价格类型
    val tpTrgPxType: String? = null,
    // 止损触发价格
    val slTrgPx: String? = null,
    // 止损委托价格
    val slPx: String? = null,
    // 止损触发价格类型
    val slTrgPxType: String? = null,
    // 成交均价
    val avgPx: String? = null,
    // 成交数量
    val execQty: String? = null,
    // 成交金额
    val execAmt: String? = null,
    // 手续费币种
    val feeCcy: String? = null,
    // 手续费金额
    val feeAmt: String? = null,
    // 抵扣币种
    val deductCcy: String? = null,
    // 抵扣金额
    val deductAmt: String? = null,
    // 创建时间
    val cTime: String? = null,
    // 更新时间
    val uTime: String? = null,
    // 计价货币
    val qCcy: String? = null,
    // 自成交预防模式
    val stpMode: String? = null,
    // 平仓时：平仓亏损或盈利金额
    val pnl: String? = null,
    // 平仓时：开仓均价
    val openAvgPx: String? = null,
) {
    /**
     * Exact, case-sensitive match, so a null side, "buy" in lower case, or any other value gives
     * false; false alone does not mean a sell order. It is computed from side on each read, not
     * stored, so equals, copy and toString ignore it.
     */
    val isBuy get() = side == "BUY"
}
