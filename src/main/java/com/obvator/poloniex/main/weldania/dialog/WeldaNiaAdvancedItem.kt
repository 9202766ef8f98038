/*
 * Holds a grid strategy's advanced settings as mutable, nullable fields that all default to null,
 * so the object can be created empty and each field set separately as values become known.
 */
package com.obvator.poloniex.main.weldania.dialog

import com.velrivex.poloniex.domain.model.SymbolInfo
import java.math.BigDecimal

/**
 * getPriceScale gives 8 whenever the safe-call chain yields null, for example while symbolInfo is
 * still unset.
 */
data class WeldaNiaAdvancedItem(
    /**
     * 每个交易对的信息
     */
    var symbolInfo: SymbolInfo? = null,
    /**
     * 触发价格
     */
    var triggerPrice: BigDecimal? = null,
    /**
     * 止盈价格
     */
    var takeProfitPrice: BigDecimal? = null,
    /**
     * 止损价格
     */
    var stopLossPrice: BigDecimal? = null,
    /**
     * 策略停止时是否卖出交易对的base asset。
     */
    var sellWhenStop: Boolean? = null,

    /**
     * 上边界价格
     */
    var upperPrice: BigDecimal? = null,

    /**
     * 下边界价格
     */
    var lowerPrice: BigDecimal? = null,

    /**
     * 交易对当前的最新价格
     */
    var symbolLatestPrice: BigDecimal? = null,
) {

    /**
     * 价格精度，未知时默认为8
     */
    fun getPriceScale(): Int = symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8

}
