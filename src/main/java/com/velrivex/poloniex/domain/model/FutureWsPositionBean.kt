/*
 * Holds one position record keyed by symbol, with every other field optional, and builds a
 * composite id from four of its fields.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Only symbol and ts are read-only, so all other fields can be updated in place. Data-class
 * equality and copy cover constructor fields only, not id.
 */
data class FutureWsPositionBean(
    val symbol: String,
    var posSide: String? = null,
    var side: String? = null,
    var mgnMode: String? = null,
    var openAvgPx: BigDecimal? = null,
    var qty: BigDecimal? = null,
    var oldQty: BigDecimal? = null,
    var availQty: BigDecimal? = null,
    var lever: BigDecimal? = null,
    var fee: BigDecimal? = null,
    var adl: BigDecimal? = null,
    var liqPx: BigDecimal? = null,
    var im: BigDecimal? = null,
    var mm: BigDecimal? = null,
    var mgn: BigDecimal? = null,
    var upl: BigDecimal? = null,
    var pnl: BigDecimal? = null,
    var fPnl: BigDecimal? = null,
    var uplRatio: BigDecimal? = null,
    var ffee: BigDecimal? = null,
    var markPx: BigDecimal? = null,
    var lastPx: BigDecimal? = null,
    var indexPx: BigDecimal? = null,
    var state: String? = null,
    var mgnRatio: BigDecimal? = null,
    var cTime: String? = null,
    var uTime: String? = null,
    val ts: String? = null,
    var actType :String? = null,
    var maxWAmt: String? = null
) {
    /**
     * Recomputed on every read with no separator, and nulls render as "null". For example, actType
     * null, mgnMode "CROSS", posSide "LONG" and symbol "BTC" give "nullCROSSLONGBTC".
     */
    val id: String
        get() = "$actType$mgnMode$posSide$symbol"
}
