/*
 * Holds the editable, parcelable settings for placing one futures order with an optional
 * take-profit and stop-loss: side, price mode, amount, leverage, margin mode, stop trigger and the
 * two tp/sl infos.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.bean

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.TpSlInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TpSlPlaceOrderConfigItem(
    // order
    var isBuy: Boolean = true,
    var isBbcPrice: Boolean = false,
    var isMarketPrice: Boolean = false,
    var orderPrice: String? = null,
    var orderAmount: String = "",
    var leverage: Int = 1,
    var isCrossMode: Boolean = true,

    // stop
    var isStopOrder: Boolean = false,
    var triggerPrice: String? = null,

    // tp/sl
    var tpInfo: TpSlInfo? = null,
    var slInfo: TpSlInfo? = null,

    // an amount given by the caller, shown as it is
    var presetAmount: String? = null,
) : Parcelable {
    /**
     * True as soon as a tp info is set; the stop-loss flag below follows the same rule for slInfo.
     */
    val hasTakeProfit: Boolean get() = tpInfo != null
    val hasStopLoss: Boolean get() = slInfo != null
}
