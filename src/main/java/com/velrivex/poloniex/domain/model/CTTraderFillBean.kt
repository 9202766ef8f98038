/*
 * Holds one contract trade fill as a data record, with helpers that read its side, its stop flag
 * and which price to show. Most amounts are nullable BigDecimal values.
 */
package com.velrivex.poloniex.domain.model

import android.text.TextUtils
import java.math.BigDecimal

/**
 * Every field is a val except kuMexInfo, which can be reassigned after construction.
 */
data class CTTraderFillBean(
    val symbol: String = "",
    val symbolUnified: String = "",
    val tradeId: String = "", /*成交编号*/
    val orderId: String? = "", /*委托编号*/
    val side: String = "", /*交易方向*/
    val liquidity: String? = null,
    val forceTaker: Boolean = false, /*是否强制吃单*/
    val price: BigDecimal? = null, /*成交价格*/
    val markPrice: BigDecimal? = null, /*标记价格*/
    val liquidationPrice: BigDecimal? = null, /*强平价格*/
    val size: BigDecimal? = BigDecimal.ZERO, /*成交数量*/
    val value: BigDecimal? = BigDecimal.ZERO,
    val openFeePay: BigDecimal? = null,
    val closeFeePay: BigDecimal? = null,
    val stop: String = "",
    val feeRate: BigDecimal? = BigDecimal.ZERO,/*交易费率*/
    val fixFee: BigDecimal? = BigDecimal.ZERO,/*固定手续费*/
    val feeCurrency: String = "",
    val tradeTime: Long = 0, /*成交时间*/
    val settleCurrency: String = "",/*结算货币*/
    val displayType: String = "", /*用来区分显示成交价格还是强平价格*/
    val fee: BigDecimal? = BigDecimal.ZERO,/*支付费用*/
    val orderType: String = "",
    val fillType: String = "",
    val createdAt: Long = 0,
    val createdSt: Long = 0,
    var kuMexInfo: KuMexInfo? = null
) {
    fun isBuyMore(): Boolean {
        // The match is exact and case-sensitive, so "BUY" or an empty side counts as not buying.
        return side == "buy"
    }

    fun isStopOrder(): Boolean {
        // Since stop is non-null, any non-empty value, even whitespace, marks a stop order.
        return !TextUtils.isEmpty(stop)
    }

    /* 强平成交显示强平价格，其余显示成交价格 */
    fun showPrice(): BigDecimal? {
        // Either branch can return null when that price is unset, so callers must handle null.
        if (displayType == "liquid") {
            return liquidationPrice
        }
        return price
    }
}
