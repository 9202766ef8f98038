/*
 * Holds one open futures order with numeric values kept as strings, plus a computed canEditTpsl
 * flag that is worked out again from type and execQty on each read.
 */
package com.velrivex.poloniex.domain.model

/**
 * Only kuMexInfo is var, so reassigning it after creation changes the equals and hashCode results
 * for this order.
 */
data class FutureOpenOrderBean(
    val symbol: String? = null,
    val side: String? = null,
    val posSide: String = "BOTH",
    val type: String? = null,
    val ordId: String? = null,
    val clOrdId: String? = null,
    val mgnMode: String = "CROSS",
    val px: String? = null,                // 委托价格
    val sz: String? = null,                // 委托数量
    val lever: String? = null,             // 杠杆
    val state: String? = null,             // 订单状态
    val source: String? = null,            // 订单来源
    val timeInForce: String? = null,       // 订单有效期
    val reduceOnly: Boolean = false,       // 只减仓模式
    val tpTrgPx: String? = null,           // 止盈触发价
    val tpPx: String? = null,              // 止盈委托价
    val tpTrgPxType: String? = null,       // 止盈触发价格类型
    val slTrgPx: String? = null,           // 止损触发价
    val slPx: String? = null,              // 止损委托价
    val slTrgPxType: String? = null,       // 止损触发价格类型
    val avgPx: String? = null,             // 成交均价
    val execQty: String? = null,           // 已成交数量
    val execAmt: String? = null,           // 已成交金额
    val feeCcy: String? = null,            // 手续费币种
    val feeAmt: String? = null,            // 手续费
    val deductCcy: String? = null,         // 抵扣币种
    val deductAmt: String? = null,         // 抵扣数量
    val cTime: String? = null,             // 创建时间
    val uTime: String? = null,             // 更新时间
    val stpMode: String? = null,           // 自成交保护模式
    var kuMexInfo: KuMexInfo? = null
) {
    /**
     * 判断是否支持编辑止盈止损
     * 条件：
     * 1. 不是市价单（type 不等于 MARKET）
     * 2. 尚无成交（execQty 为空或 <= 0）
     */
    val canEditTpsl: Boolean
        get() {
            // 市价单不支持编辑
            if (type?.uppercase() == "MARKET") {
                // The comparison is case-insensitive, so "market" also blocks editing, while a
                // null type falls through to the fill check.
                return false
            }
            // 已有成交的订单不支持编辑止盈止损
            val filledQty = execQty
            if (!filledQty.isNullOrEmpty() && !(filledQty.toDouble() <= 0.0)) {
                return false
            }
            // Reached for a null or empty execQty, or one that is zero or negative.
            return true
        }
}
