package com.velrivex.poloniex.domain.model

/**
 * Every field except reduceOnly has a default, so reduceOnly must always be passed to the
 * constructor. posSide defaults to "BOTH" and mgnMode to "CROSS", not null. Prices, sizes,
 * amounts, fees and times are all kept as strings, so callers must parse them before doing
 * arithmetic or comparisons.
 */
data class FutureWsNormalOrderBean(
    val symbol: String? = null,        // 交易对
    val side: String? = null,        // BUY: 买, SELL: 卖
    val posSide: String = "BOTH",    // LONG: 持有多仓, SHORT: 持有空仓, BOTH: 净持仓
    val type: String? = null,        // LIMIT: 限价委托，MARKET: 市价委托，LIMIT_MAKER: 限价只挂单
    val ordId: String? = null,       // 订单ID
    val clOrdId: String? = null,     // 用户自订订单ID
    val mgnMode: String = "CROSS",   // CROSS: 全仓, ISOLATED: 逐仓
    val px: String? = null,          // 委托价格
    val sz: String? = null,          // 委托量
    val lever: String? = null,       // 全仓的杠杆倍数
    val state: String? = null,       // CANCELLED: 已取消, LIVE: 挂单中, PARTIALLY_FILLED: 部分成交, FILLED: 完全成交, SYSTEM_CANCELLED: 系统撤单
    val role: String? = null,        // TAKER: 吃单者, MAKER: 挂单
    val cancelReason: String? = null, // ONLY_REDUCE_POSITION: 订单仅减仓, IOC: 立即成交并取消剩余, FOK_ORDER_NOT_FILLED: 全部不成交立即取消, POSITION_NO_EXIST: 仓位不存在, POSITION_SIDE_MISMATCH: 方向不匹配, MARGIN_MODE_CHANGED: 成交过程中保证金模式有变化, INCORRECT_REDUCE_ONLY: 只减仓与方向不一致，无法下单, GREATER_OR_EQUAL_THAN_LIQUIDATION_PRICE: 平仓时价格要比强平价要好, CANCEL_BY_LIQUIDATION: 强平时保证金重新计算, TP_LIMIT_TRIGGER_PRICE_ERROR: 止盈限价触发价设置不正确, TRIGGER_PRICE_CANNOT_BE_CONVERTED: 触发的已触发
    val source: String? = null,      // SYSTEM: 系统ADL, LIQUIDATION_CLEARANCE: 子账户清算
    val timeInForce: String? = null, // IOC: 立即成交并取消剩余, FOK: 全部不成交立即取消
    val reduceOnly: Boolean,// 只减仓
    val avgPx: String? = null,       // 平均成交价
    val execQty: String? = null,     // 本次成交数量
    val execAmt: String? = null,     // 本次成交金额
    val feeCcy: String? = null,      // 手续费币种
    val feeAmt: String? = null,      // 手续费
    val deductCcy: String? = null,   // 抵扣币种
    val deductAmt: String? = null,   // 抵扣手续费
    val cTime: String? = null,       // 订单创建时间
    val uTime: String? = null,       // 订单更新时间
    val ts: String? = null           // 事件时间
)
