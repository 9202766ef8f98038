package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.model.KuMexInfo

/**
 * A stop order or a take-profit/stop-loss order shown on the futures K-line, in the order the
 * view model passes a smart order's fields. [status] is the smart order's type: 1 is a stop
 * order, other values are take-profit/stop-loss orders. Prices of "-1" mean market price.
 */
data class KLineFutureSmartOrderEntity(
    val orderId: String,                    //algoOrderId
    val symbol: String,
    val triggerPrice: String?,
    val price: String?,                     //orderPrice
    val takeProfitTriggerPrice: String?,    //tpTrgPx
    val takeProfitPrice: String?,           //tpPx
    val stopLossTriggerPrice: String?,      //slTrgPx
    val stopLossPrice: String?,             //slPx
    val mgnMode: String,
    val side: String,
    val size: String,
    val timeInForce: String,
    val orderSource: String,
    val closeSize: String?,                 //actualSize
    val status: Int,                        //type
    val posSide: String,
    val kuMexInfo: KuMexInfo?,
)
