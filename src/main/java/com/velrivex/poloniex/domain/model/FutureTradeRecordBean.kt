/*
 * Holds one futures trade record whose values are kept mostly as nullable strings, with two checks
 * that match the side and type fields by exact text.
 */
package com.velrivex.poloniex.domain.model

/**
 * Every field has a default, so an instance can be built with no arguments; posSide and mgnMode
 * are the only non-null fields.
 */
data class FutureTradeRecordBean(
    val id: String? = null,
    val ordId: String? = null,
    val symbol: String? = null,
    val side: String? = null,
    val posSide: String = "BOTH",
    val type: String? = null,
    val trdId: String? = null,
    val ordType: String? = null,
    val clOrdId: String? = null,
    val role: String? = null,
    val mgnMode: String = "CROSS",
    val px: String? = null,
    val qty: String? = null,
    val feeCcy: String? = null,
    val feeAmt: String? = null,
    val noVipFeeAmount: String? = null,
    val feeRateReason: Int? = -1,
    val feeRate: String? = null,
    val deductCcy: String? = null,
    val deductAmt: String? = null,
    val cTime: String? = null,
    val uTime: String? = null,
    val actType: String? = null,
    val qCcy: String? = null,
    val value: String? = null
) {
    /**
     * The match is case-sensitive, so a side of "buy" or null gives false.
     */
    fun isBuy(): Boolean {
        return side == "BUY"
    }

    /**
     * This reads type, not ordType; a null or lowercase value gives false.
     */
    fun isMarket(): Boolean {
        return type == "MARKET"
    }
}
