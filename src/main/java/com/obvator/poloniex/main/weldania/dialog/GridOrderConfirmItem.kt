package com.obvator.poloniex.main.weldania.dialog

import com.velrivex.poloniex.domain.model.SymbolInfo
import java.math.BigDecimal

/**
 * Range, grid count and amounts are always required; trigger, stop-loss, take-profit and the
 * sell-on-stop flag may be null.
 */
data class GridOrderConfirmItem(
    val symbolInfo: SymbolInfo,
    /**
     * 网格类型
     */
    val mode: Int,

    /**
     * 最低价格
     */
    val minPrice: BigDecimal,
    /**
     * 最高价格
     */
    val maxPrice: BigDecimal,

    /**
     * 网格数
     */
    val gridNum: Int,
    /**
     * 每网格下单量
     */
    val perQtyOrder: BigDecimal,
    /**
     * 预估利润率
     */
    val profitPerGrid: String,
    /**
     * 基础币
     */
    val baseInvestmentAmount: BigDecimal,
    /**
     * 计价货币
     */
    val quoteInvestmentAmount: BigDecimal,

    /**
     * 触发价格
     */
    val triggerPrice: BigDecimal?,
    /**
     * 止损
     */
    val stopLossPrice: BigDecimal?,
    /**
     * 止盈
     */
    val takeProfitPrice: BigDecimal?,
    /**
     * Whether to sell the base asset when this strategy stops running.
     */
    val sellBaseOnTerminated: Boolean?
) {

    /**
     * Read from symbolInfo on every access, so it always follows the pair's current trade limit.
     */
    val amountScale2: Int get() = symbolInfo.tradeLimit.amountScale.toInt()

    val priceScale2: Int get() = symbolInfo.tradeLimit.priceScale.toInt()
}
