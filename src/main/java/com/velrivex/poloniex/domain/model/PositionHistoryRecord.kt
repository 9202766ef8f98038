/*
 * Holds one position history entry as a Parcelable data class and derives closed profit and peak
 * quantity from its nullable amounts.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PositionHistoryRecord(
    val id: String,
    val symbol: String = "",
    val side: String? = null,
    val posSide: String? = null,
    val mgnMode: String? = null,
    val openAvgPx: BigDecimal? = null,
    val closeAvgPx: BigDecimal? = null,
    val qty: BigDecimal? = null,
    val closedQty: BigDecimal? = null,
    val availQty: BigDecimal? = null,
    val pnl: BigDecimal? = null,
    val fee: BigDecimal? = null,
    val fFee: BigDecimal? = null,
    val cTime: String? = null,
    val uTime: String? = null,
    val qCcy: String = "",

    var state: String = "",
    var kuMexInfo: KuMexInfo? = null,
    val actType: String? = null,
    var bottomLineVisible: Boolean = true,
    val  feeRateReason:Int? = -1,
) : Parcelable {

    /**
     * A null fee or fFee counts as zero, but a null pnl makes the result null; e.g. pnl 10, fee
     * -0.5, fFee null gives 9.5.
     */
    val closedPnl: BigDecimal?
        get() = pnl?.add(fee ?: BigDecimal.ZERO)?.add(fFee ?: BigDecimal.ZERO)

    /**
     * Null when qty is null; a null closedQty adds nothing.
     */
    val maxQty: BigDecimal?
        get() = qty?.add(closedQty ?: BigDecimal.ZERO)

    fun isBuyMore(): Boolean {
        // Case-sensitive match, so a null or lowercase side returns false.
        return "BUY" == side
    }

    fun isMarginCross(): Boolean {
        return "CROSS" == mgnMode
    }
}
