/*
 * Holds the inputs of a futures order and turns them into request payloads for different
 * endpoints. getParams builds a loosely typed map, getStopMap a map of strings only,
 * getTriggerOrdersBody a typed TriggerOrdersBody with defaults filled in, and getCPStopBody a
 * CopeTradeOrderCreateBody for closing. All of them read the same mutable fields, so the fields
 * must be set before a getter is called. Each call builds a new result and leaves the fields
 * unchanged.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.model.smartOrder.TriggerOrdersBody
import java.math.BigDecimal
import java.util.HashMap
import java.util.Locale

data class KuMexOrderRequestEntity(
    var symbol: String? = null,
    var leverage: String = "5",
    var source: String = "APP_ANDROID",
    var posSide: String = "BOTH",
    var marginType: String = "CROSS",
    var type: String = "",
    var stopPriceType: String = "TP",
    var side: String? = null,
    var price: String? = null,
    var maxQuantityUsdtPrice: BigDecimal? = null,
    var reduceOnly: Boolean? = null,
    var postOnly: Boolean? = null,
    var size: String = "",
    var stop: String? = null,
    var stopPrice: String? = null,
    var cost: BigDecimal? = null,
    var timeInForce: String? = null,
    var kuMexInfo: KuMexInfo? = null,
    var markPrice: String? = null,
    var isBBO: Boolean = false,
    var inputAmount: String = "",
    var tpInfo: TpSlInfo? = null,
    var slInfo: TpSlInfo? = null,
) {

    fun isBuy(): Boolean {
        return side == "BUY"
    }

    fun isMarginCross(): Boolean {
        return marginType == "CROSS"
    }

    fun isMarket(): Boolean {
        return type == "MARKET"
    }

    /**
     * True when stop is neither null nor empty.
     */
    fun isStop(): Boolean {
        return !stop.isNullOrEmpty()
    }

    fun getParams(): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params["symbol"] = symbol
        params["type"] = type
        params["side"] = side
        params["posSide"] = posSide
        params["mgnMode"] = marginType
        // Only non-market orders carry px and timeInForce. reduceOnly is added in both branches,
        // but only when it is non-null.
        if (isMarket().not()) {
            params["px"] = price
            reduceOnly?.let {
                params["reduceOnly"] = it
            }
            timeInForce?.let {
                params["timeInForce"] = it
            }
        } else {
            reduceOnly?.let {
                params["reduceOnly"] = it
            }
        }
        params["sz"] = size
        // Take-profit keys appear only when tpInfo has a triggerPrice. For example, triggerPrice
        // "100" with a null orderPrice adds tpTrgPx="100" and tpPx=null, while a null triggerPrice
        // adds no tp keys at all.
        if (tpInfo?.triggerPrice != null) {
            tpInfo?.apply {
                params["tpTrgPxType"] = triggerPriceType
                params["tpTrgPx"] = triggerPrice
                params["tpPx"] = orderPrice
            }
        }
        if (slInfo?.triggerPrice != null) {
            slInfo?.apply {
                params["slTrgPxType"] = triggerPriceType
                params["slTrgPx"] = triggerPrice
                params["slPx"] = orderPrice
            }
        }
        return params
    }

    fun getStopMap(): Map<String, String?> {
        val params = HashMap<String, String?>()
        params["symbol"] = symbol
        params["type"] = type
        params["side"] = side
        params["posSide"] = posSide
        params["mgnMode"] = marginType
        params["sz"] = size
        // reduceOnly is turned into a string because this map holds only strings.
        reduceOnly?.let {
            params["reduceOnly"] = reduceOnly.toString()
        }
        // Unlike getParams, px is left out when price is null or empty, whatever the order type.
        if (price.isNullOrEmpty().not()) {
            params["px"] = price
        }
        return params
    }

    fun getTriggerOrdersBody() : TriggerOrdersBody {
        // A take-profit or stop-loss counts as requested only when its triggerPrice is set, the
        // same test getParams uses.
        val hasTPRequest = tpInfo?.triggerPrice != null
        val hasSLRequest = slInfo?.triggerPrice != null
        // Null fields fall back to defaults: symbol and triggerPrice become empty, side becomes
        // BUY and stop becomes UP. reduceOnly is sent as null when either TP or SL is requested.
        // Market orders send orderPrice "-1" and no timeInForce.
        return TriggerOrdersBody(
            symbol = symbol ?: "",
            source = "APP_ANDROID",
            side = side ?: "BUY",
            size = size,
            posSide = posSide,
            mgnMode = marginType,
            timeInForce = if (isMarket()) null else timeInForce,
            triggerCondition = stop ?: "UP",
            triggerType = type,
            triggerPrice = stopPrice ?: "",
            orderPrice = if (isMarket()) "-1" else price ?: "" ,
            trgPxType = stopPriceType,
            reduceOnly = if (hasTPRequest || hasSLRequest) null else reduceOnly,
            bizType = "futures",
            postOnly = postOnly,
            hasTp = if (hasTPRequest) true else null,
            tpTrgPx = tpInfo?.triggerPrice,
            tpPx = tpInfo?.orderPrice,
            tpTrgPxType = tpInfo?.triggerPriceType?.uppercase(Locale.ROOT),
            hasSl = if (hasSLRequest) true else null,
            slTrgPx = slInfo?.triggerPrice,
            slPx = slInfo?.orderPrice,
            slTrgPxType = slInfo?.triggerPriceType?.uppercase(Locale.ROOT),
        )
    }

    fun getCPStopBody(): CopeTradeOrderCreateBody {
        val params = HashMap<String, String?>()
        params["symbol"] = symbol
        params["type"] = type
        params["side"] = side
        params["fromReduce"] = "true"

        // An empty size sets closeOrder. Otherwise closeOnly is set and the size is sent.
        if (size.isNullOrEmpty()) {
            params["closeOrder"] = "true"
        } else {
            params["closeOnly"] = "true"
            params["size"] = size
        }
        price?.let {
            params["price"] = it
        }
        // Keys never put into the map read back as null, so exactly one of closeOrder and
        // closeOnly is non-null in the body.
        return CopeTradeOrderCreateBody(
            symbol =  params["symbol"],
             type = params["type"],
             side = params["side"],
             closeOrder = params["closeOrder"],
             closeOnly = params["closeOnly"],
             size = params["size"],
             price = params["price"]
        )
    }
}
