/*
 * Presents a spot order, whose fields all arrive as strings, to the candlestick chart through
 * IOrder. getTotal turns the stop price or the limit price into the number the chart plots.
 * getTimeText gives the open quantity, and getTotalText picks a localized label by comparing the
 * stop price with the last price. Parse failures fall back to 0.0 or to the raw string, so bad
 * numbers do not throw from those methods. Display status lives in a mutable field that other code
 * writes.
 */
package com.obvator.poloniex.main.nts.candlestick

import android.content.Context
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.entity.IOrder
import java.math.BigDecimal

data class KlineSpotOrderEntity(
    val orderId: String,
    val clientOrderId: String,
    val symbol: String,
    val accountType: String,
    val orderSide: String,
    val orderType: String,
    val timeInForce: String,
    val stopPrice: String?,
    val price: String,
    val avgPrice: String,
    val quantity: String,           // 委托数量
    val amount: String,         // 委托金额
    val filledQuantity: String,     // 成交数量
    val filledAmount: String,   // 成交金额
    val orderState: String,     // 订单状态
    val orderSource: String,    // 订单来源
    val createTime: String,
    val updateTime: String = "",
) : IOrder {

    override fun getType(): String {
        return orderId
    }

    override fun getPrice(): Double {
        return 0.0
    }

    override fun getAmount(): Double {
        return 0.0
    }

    /**
     * STOP and STOP_LIMIT orders use stopPrice and all other types use price. For example, a
     * STOP_LIMIT order with stopPrice "1.5" gives 1.5. A null or unparsable value gives 0.0.
     */
    override fun getTotal(): Double {
        return when (orderType) {
            "STOP", "STOP_LIMIT" -> {
                try {
                    stopPrice?.toDouble() ?: 0.0
                } catch (e: Exception) {
                    0.0
                }

            }
            else -> {
                try {
                    price.toDouble()
                } catch (e: Exception) {
                    0.0
                }
            }
        }
    }

    override fun getPriceText(context: Context): String {
        return ""
    }

    override fun getAmountText(context: Context): String {
        return ""
    }

    /**
     * The match is exact and case-sensitive, so any side other than "BUY" counts as a sell.
     */
    override fun isBuy(): Boolean {
        return orderSide == "BUY"
    }

    /**
     * A buy STOP order returns its amount. Every other order returns quantity minus
     * filledQuantity, computed with BigDecimal to avoid rounding: "10" minus "2.5" gives "7.5". An
     * empty filledQuantity, or either value failing to parse, returns the raw quantity.
     */
    override fun getTimeText(context: Context): String {
        return if (orderType == "STOP" && isBuy()) {
            amount
        } else {
            if (filledQuantity.isNotEmpty()) {
                try {
                    BigDecimal(quantity).subtract(BigDecimal(filledQuantity)).toPlainString()
                } catch (e: Exception) {
                    quantity
                }
            } else {
                quantity
            }
        }
    }

    /**
     * For stop types, a stop price above lastPrice labels a buy as stop-loss and a sell as
     * stop-profit, and a price at or below it swaps them. For example, a BUY STOP at 105 with
     * lastPrice 100 gives market_stop_loss. A null stopPrice, or an unlisted type, gives an empty
     * string.
     */
    override fun getTotalText(context: Context, lastPrice: Double): String {
        return when (orderType) {
            "STOP" -> {
                stopPrice?.let {
                    if (it.toDouble() > lastPrice) {
                        if (orderSide == "BUY") {
                            context.getString(R.string.market_stop_loss)
                        } else {
                            context.getString(R.string.market_stop_profit)
                        }
                    } else {
                        if (orderSide == "BUY") {
                            context.getString(R.string.market_stop_profit)
                        } else {
                            context.getString(R.string.market_stop_loss)
                        }
                    }
                } ?: ""
            }

            "STOP_LIMIT" -> {
                stopPrice?.let {
                    if (it.toDouble() > lastPrice) {
                        if (orderSide == "BUY") {
                            context.getString(R.string.limit_stop_loss)
                        } else {
                            context.getString(R.string.limit_stop_profit)
                        }
                    } else {
                        if (orderSide == "BUY") {
                            context.getString(R.string.limit_stop_profit)
                        } else {
                            context.getString(R.string.limit_stop_loss)
                        }
                    }
                } ?: ""
            }

            "MARKET" -> {
                context.getString(R.string.market_price)
            }

            "LIMIT" -> {
                context.getString(R.string.limit)
            }

            "LIMIT_MAKER" -> {
                context.getString(R.string.post_only)
            }

            else -> {
                ""
            }
        }

    }

    // Set by the candle screen when the order is cancelled or filtered
    @JvmField
    var status: Int = KlineStatus.NORMAL

    /**
     * Defaults to KlineStatus.NORMAL until the field is reassigned.
     */
    override fun getStatus(): Int {
        return status
    }
}
