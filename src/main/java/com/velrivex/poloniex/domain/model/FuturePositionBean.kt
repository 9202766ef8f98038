package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * A futures position as the lists show it: the fields of the pushed position plus its contract.
 */
class FuturePositionBean(
    var id: String = "",
    info: KuMexInfo? = null
) {
    var kuMexInfo: KuMexInfo? = info
    var symbol: String? = null
    var posSide: String? = null
    var side: String? = null
    var mgnMode: String? = null
    var openAvgPx: BigDecimal? = null
    var qty: BigDecimal? = null
    var availQty: BigDecimal? = null
    var lever: BigDecimal? = null
    var liqPx: BigDecimal? = null
    var mgn: BigDecimal? = null
    var upl: BigDecimal? = null
    var uplRatio: BigDecimal? = null
    var markPx: BigDecimal? = null
    var mgnRatio: BigDecimal? = null
    var actType: String? = null
    var maxWAmt: String? = null

    /**
     * Long: posSide LONG, or in one-way mode (BOTH) a BUY side.
     */
    val isBuyMore: Boolean
        get() = when (posSide) {
            "LONG" -> true
            "SHORT" -> false
            else -> side == "BUY"
        }

    val isMarginCross: Boolean
        get() = mgnMode == "CROSS"

    val isTrial: Boolean
        get() = actType == "TRIAL"

    /**
     * Leverage as shown, e.g. "10X".
     */
    val leverDisplay: String
        get() = "${lever?.stripTrailingZeros()?.toPlainString() ?: "--"}X"

    /**
     * The symbol the older order API takes: without the separators, e.g. "BTCUSDTPERP".
     */
    val symbolForOldApi: String
        get() = symbol.orEmpty().replace("_", "")

    /**
     * Copies a pushed position into this bean and takes its id; returns this.
     */
    fun convert(position: FutureWsPositionBean): FuturePositionBean {
        id = position.id
        symbol = position.symbol
        posSide = position.posSide
        side = position.side
        mgnMode = position.mgnMode
        openAvgPx = position.openAvgPx
        qty = position.qty
        availQty = position.availQty
        lever = position.lever
        liqPx = position.liqPx
        mgn = position.mgn
        upl = position.upl
        uplRatio = position.uplRatio
        markPx = position.markPx
        mgnRatio = position.mgnRatio
        actType = position.actType
        maxWAmt = position.maxWAmt
        return this
    }
}
