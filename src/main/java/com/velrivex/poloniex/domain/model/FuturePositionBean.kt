package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.utils.NumberUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import java.math.BigDecimal
import java.math.RoundingMode
import android.os.Parcel
import android.os.Parcelable

/**
 * A futures position as the lists show it: the fields of the pushed position plus its contract.
 */
class FuturePositionBean(
    var id: String = "",
    info: KuMexInfo? = null
) : Parcelable {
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
    var adl: BigDecimal? = null
    var lastPx: BigDecimal? = null
    var indexPx: BigDecimal? = null
    var cTime: String? = null

    // Trigger prices of the position's TP/SL orders: the whole-position pair, and the nearest of
    // the partial ones with how many partial orders there are on each side.
    var allTpPrice: BigDecimal? = null
    var allSlPrice: BigDecimal? = null
    var partTpPrice: BigDecimal? = null
    var partSlPrice: BigDecimal? = null
    var partTpCount: Int = 0
    var partSlcount: Int = 0

    val nonAllTpslData: Boolean
        get() = allTpPrice == null && allSlPrice == null

    val nonPartTpslData: Boolean
        get() = partTpCount == 0 && partSlcount == 0

    val nonTpslData: Boolean
        get() = nonAllTpslData && nonPartTpslData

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
        adl = position.adl
        lastPx = position.lastPx
        indexPx = position.indexPx
        cTime = position.cTime
        return this
    }

    /**
     * A separate bean with every field of this one; kuMexInfo can be swapped.
     */
    fun copy(kuMexInfo: KuMexInfo? = this.kuMexInfo): FuturePositionBean {
        val bean = FuturePositionBean(id, kuMexInfo)
        bean.symbol = symbol
        bean.posSide = posSide
        bean.side = side
        bean.mgnMode = mgnMode
        bean.openAvgPx = openAvgPx
        bean.qty = qty
        bean.availQty = availQty
        bean.lever = lever
        bean.liqPx = liqPx
        bean.mgn = mgn
        bean.upl = upl
        bean.uplRatio = uplRatio
        bean.markPx = markPx
        bean.mgnRatio = mgnRatio
        bean.actType = actType
        bean.maxWAmt = maxWAmt
        bean.adl = adl
        bean.lastPx = lastPx
        bean.indexPx = indexPx
        bean.cTime = cTime
        bean.allTpPrice = allTpPrice
        bean.allSlPrice = allSlPrice
        bean.partTpPrice = partTpPrice
        bean.partSlPrice = partSlPrice
        bean.partTpCount = partTpCount
        bean.partSlcount = partSlcount
        return bean
    }

    // Margin and PnL show 2 decimals for USDT-settled contracts and 4 for the others.
    private fun settlePrecision(kuMexInfo: KuMexInfo?): Int = if (kuMexInfo?.sCcy == "USDT") 2 else 4

    /**
     * Unrealised PnL at the mark price (pushed), or worked out at the last price:
     * (last - entry) x quantity x contract value, negated for a short. Null while a price is missing.
     */
    private fun pnlAt(kuMexInfo: KuMexInfo?, useMarkPrice: Boolean): BigDecimal? {
        if (useMarkPrice) return upl
        val last = lastPx ?: return null
        val entry = openAvgPx ?: return null
        val size = qty?.abs() ?: return null
        val pnl = last.subtract(entry).multiply(size).multiply((kuMexInfo?.ctVal ?: BigDecimal.ONE).abs())
        return if (isBuyMore) pnl else pnl.negate()
    }

    /** The PnL ratio at the mark price (pushed), or at the last price over the position margin. */
    fun getShowUplRatio(useMarkPrice: Boolean): BigDecimal? {
        if (useMarkPrice) return uplRatio
        val margin = mgn?.takeIf { it.signum() != 0 } ?: return null
        return pnlAt(kuMexInfo, false)?.divide(margin, 8, RoundingMode.DOWN)
    }

    fun getUnLossDisplay(kuMexInfo: KuMexInfo?, useMarkPrice: Boolean, isGroup: Boolean = false): String =
        pnlAt(kuMexInfo, useMarkPrice).decimalOrDefault("0").formatDecimalDown(settlePrecision(kuMexInfo), isGroup)

    /** The PnL ratio as a percent with two decimals; only a positive one gets "+". */
    fun getWelfareRateDisplay(useMarkPrice: Boolean): String {
        val ratio = getShowUplRatio(useMarkPrice)?.toDouble().doubleOrZero()
        return (if (ratio > 0) "+" else "") + NumberUtils.formatPercent(ratio, 2)
    }

    /**
     * The quantity in the contract's amount unit: "-- " without contract info, "- - " for a flat
     * position.
     */
    fun getAmountDisplay(kuMexInfo: KuMexInfo?, price: BigDecimal?): String {
        if (kuMexInfo == null) return "-- "
        if (qty.decimalOrDefault("0").toDouble() == 0.0) return "- - "
        return kuMexInfo.getAmountShowWithoutUnit(qty, price).ifEmptyDefault("--")
    }

    fun getEnsureAmountDisplay(kuMexInfo: KuMexInfo?): String =
        mgn.decimalOrDefault("0").formatDecimalDown(settlePrecision(kuMexInfo))

    override fun describeContents(): Int = 0

    // Every field travels, in the order the creator reads them back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(kuMexInfo, flags)
        listOf(symbol, posSide, side, mgnMode, actType, maxWAmt, cTime).forEach { dest.writeString(it) }
        listOf(openAvgPx, qty, availQty, lever, liqPx, mgn, upl, uplRatio, markPx, mgnRatio, adl, lastPx, indexPx,
            allTpPrice, allSlPrice, partTpPrice, partSlPrice).forEach { dest.writeSerializable(it) }
        dest.writeInt(partTpCount)
        dest.writeInt(partSlcount)
    }

    companion object CREATOR : Parcelable.Creator<FuturePositionBean> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel): FuturePositionBean {
            val bean = FuturePositionBean(source.readString().orEmpty(), source.readParcelable(KuMexInfo::class.java.classLoader))
            bean.symbol = source.readString()
            bean.posSide = source.readString()
            bean.side = source.readString()
            bean.mgnMode = source.readString()
            bean.actType = source.readString()
            bean.maxWAmt = source.readString()
            bean.cTime = source.readString()
            val decimals = List(17) { source.readSerializable() as BigDecimal? }
            bean.openAvgPx = decimals[0]; bean.qty = decimals[1]; bean.availQty = decimals[2]; bean.lever = decimals[3]
            bean.liqPx = decimals[4]; bean.mgn = decimals[5]; bean.upl = decimals[6]; bean.uplRatio = decimals[7]
            bean.markPx = decimals[8]; bean.mgnRatio = decimals[9]; bean.adl = decimals[10]; bean.lastPx = decimals[11]
            bean.indexPx = decimals[12]; bean.allTpPrice = decimals[13]; bean.allSlPrice = decimals[14]
            bean.partTpPrice = decimals[15]; bean.partSlPrice = decimals[16]
            bean.partTpCount = source.readInt()
            bean.partSlcount = source.readInt()
            return bean
        }

        override fun newArray(size: Int): Array<FuturePositionBean?> = arrayOfNulls(size)
    }
}
