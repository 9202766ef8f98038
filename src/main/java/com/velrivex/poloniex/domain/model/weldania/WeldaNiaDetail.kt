/*
 * Holds one detail record, with its amounts and limits and its initial, open and closed order
 * items, as a Parcelable data class. Most amounts are BigDecimal, while several prices and rates
 * are kept as strings and some fields are nullable. Buy and sell views are built from openOrders
 * each time they are read, and they are not written to the parcel.
 */
package com.velrivex.poloniex.domain.model.weldania

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class WeldaNiaDetail(
    val baseCurrency: String,
    val baseFeeReserved: String?,
    val baseInvestmentAmount: BigDecimal,
    val baseRemainAmount: BigDecimal,
    val createTime: Long,
    val duration: Long,
    val id: String,
    val markPriceTerminated: String?,
    val avgSellBasePriceOnTerminated: String?,
    val match24count: Int,
    val matchCount: Int,
    val matchedProfitAmount: BigDecimal,
    val matchedProfitRate: String,
    val maxPerPointProfit: BigDecimal?,
    val maxPrice: String,
    val minPerPointProfit: BigDecimal,
    val minPrice: String,
    val model: Int,
    val perMinProfitRate: String,
    val perMaxProfitRate: String,
    val perOrderAmount: BigDecimal,
    val points: BigDecimal,
    val quoteCurrency: String,
    val quoteFeeReserved: String?,
    val quoteInvestmentAmount: BigDecimal,
    val quoteRemainAmount: BigDecimal,
    val sellBaseOnTerminated: Boolean,
    val state: Int,
    val stopLossPrice: BigDecimal?,
    val symbol: String,
    val takeProfitPrice: BigDecimal?,
    val terminationTime: Long,
    val totalInvestmentAmount: BigDecimal?,
    val totalProfit: BigDecimal?,
    val totalProfitRate: String?,
    val triggerMarkPrice: BigDecimal?,
    val triggerPrice: BigDecimal?,
    val baseWithdrawn: BigDecimal,
    val quoteWithdrawn: BigDecimal,
    val yearRate: String,
    val type: Int,
    val grids: Int,
    val initOrder: WeldaNiaOrderItem?,

    val openOrders: List<WeldaNiaOrderItem>,
    val closeOrders: List<WeldaNiaOrderItem>
) : Parcelable {

    /**
     * 买入挂单（orderSide == 1）：价格从高到低排序
     * 数据来源于：openOrders
     */
    @IgnoredOnParcel
    val openBuyOrders: List<WeldaNiaOrderItem>
        get() = openOrders
            .filter { it.orderSide == 1 }
            .sortedByDescending { it.price.toDouble() }

    /**
     * 卖出挂单（orderSide == 2）：价格从低到高排序
     * 数据来源于：openOrders
     */
    @IgnoredOnParcel
    val openSellOrders: List<WeldaNiaOrderItem>
        get() = openOrders
            .filter { it.orderSide == 2 }
            .sortedBy { it.price.toDouble() }
}
