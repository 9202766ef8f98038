/*
 * Holds one order record whose price fields arrive as nullable strings, plus read-only flags
 * derived by exact comparison against fixed codes; all fields are immutable except kuMexInfo,
 * which can be attached after construction.
 */
package com.velrivex.poloniex.domain.model.smartOrder

import com.velrivex.poloniex.domain.model.KuMexInfo

/**
 * As a data-class constructor property, kuMexInfo takes part in equals, hashCode and copy, so two
 * otherwise identical records differ once one has it set.
 */
data class SmartOrderDetailBean(
    val userId: Long,
    val algoOrderId: String,
    val symbol: String,
    val symbolUnified: String,
    val orderType: String?,

    // trigger info
    val triggerCondition: String?,
    val orderPrice: String?,
    val trgPxType: String?,
    val tpTrgCond:String?,
    val tpTrgPx: String?,
    val tpPx: String?,
    val tpTrgPxType: String?,
    val slTrgCond:String?,
    val slTrgPx: String?,
    val slPx: String?,
    val slTrgPxType: String?,

    val mgnMode: String,
    val isTrial: Boolean,
    val side: String,
    val size: String,
    val execSize: String?,
    val stpMode: String?,
    val state: Int,
    val timeInForce: String,
    val reduceOnly: Boolean,
    val orderSource: String,
    val algoClOrdId: String?,
    val createTime: Long,
    val updateTime: Long,
    val triggerTime: Long,
    val accountId: Long,
    val avgPx: String?,
    val orderState: Int,
    val actualSize: String?,
    val actualSide: String?,
    val actualPx: String?,
    val type: Int,
    val triggerPrice: String?,
    val posSide: String,

    var kuMexInfo: KuMexInfo? = null,
) {
    /**
     * Comparisons are case-sensitive and exact, so a side of "buy" yields false; the take-profit
     * and stop-loss flags are false when their price is null.
     */
    val isBuyMore: Boolean
        get() = side == "BUY"

    // isCross
    val isCrossMode: Boolean
        get() = mgnMode == "CROSS"

    // sl price type: "-1" means market
    val isSlPxTypeIsMarket: Boolean
        get() = slPx == "-1"

    // tp  price type
    val isTpPxTypeIsMarket: Boolean
        get() = tpPx == "-1"

    /**
     * part 止盈止损
     * type == 2 或者4的时候即为部分止盈止损
     */
    val isTypePartTpsl
        get() = type == 2 || type == 4

}
