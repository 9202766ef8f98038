/*
 * Gathers what the TP/SL page needs from one of three sources: a pending open order, a held
 * position or a trigger order. Each factory copies the source's fields and fills the rest with
 * defaults. Open orders also derive their margin from price, size, contract value and leverage.
 * Trigger orders parse price and size leniently. Positions bring margin and unrealized PnL. After
 * construction, isBuy and totalMargin are read from the stored fields.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.bean

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * 如果是开仓单，则 openAvgPx 代表委托价；如果是仓位列表的，则 openAvgPx 代表均价
 * 如果是开仓/仓位 则使用 qty 代表数量；如果是 stop 则使用 sz
 */
@Parcelize
data class TpslPageParam(
    val isFromOpenOrder: Boolean,
    val isFromTriggerOrder: Boolean = false,
    var id: String?,
    val openAvgPx: BigDecimal?,
    val qty: BigDecimal?,
    val actType: String? = null,
    val side: String?,
    val mgnMode: String?,
    val posSide: String?,
    val mgn: BigDecimal? = null,
    val upl: BigDecimal? = null,

    val px: String? = null,
    val sz: String? = null,

    // tp & sl
    val tpTrgPx: String? = null,
    val tpPx: String? = null,
    val tpTrgPxType: String? = null,
    val slTrgPx: String? = null,
    val slPx: String? = null,
    val slTrgPxType: String? = null,

    val lever: String? = null,
    val orderType: String? = null,
) : Parcelable {

    /**
     * Matches the exact, case-sensitive value "BUY"; null or any other side counts as not buying.
     */
    val isBuy: Boolean get() = side == "BUY"

    /**
     * Null whenever mgn is null. With mgn 50 and upl -5, a non-cross position gives 45, while a
     * cross position gives 50.
     */
    val totalMargin: BigDecimal?
        get() {
            // A null mgnMode is treated as not cross, so it takes the margin-plus-upl path.
            val isCross = mgnMode == "CROSS"
            return when {
                !isCross && upl != null -> mgn?.add(upl)
                else -> mgn
            }
        }

    companion object {

        /**
         * Marks the result as coming from an open order and leaves actType and upl null.
         */
        fun fromOpenOrder(order: FutureOpenOrderBean): TpslPageParam {
            val id = order.ordId
            // px and sz must be non-null numeric strings, or this throws before anything is built.
            val openAvgPx = order.px!!.toBigDecimal()
            val qty = order.sz!!.toBigDecimal()
            val side = order.side
            val mgnMode = order.mgnMode
            val posSide = order.posSide
            val px = order.px
            val sz = order.sz
            // Margin is only set when contract info with ctVal is present; lever must then be
            // non-null and non-zero. Example: px 100, sz 2, ctVal 0.01 and lever 5 give 100 × 2 ×
            // 0.01 / 5 = 0.40000000, truncated to 8 decimals.
            val mgn = order.kuMexInfo?.ctVal?.let { ctVal ->
                order.px!!.toBigDecimal()
                    .multiply(order.sz!!.toBigDecimal())
                    .multiply(ctVal)
                    .divide(order.lever!!.toBigDecimal(), 8, RoundingMode.DOWN)
            }
            val tpTrgPx = order.tpTrgPx
            val tpPx = order.tpPx
            val tpTrgPxType = order.tpTrgPxType
            val slTrgPx = order.slTrgPx
            val slPx = order.slPx
            val slTrgPxType = order.slTrgPxType
            val lever = order.lever
            val orderType = order.type
            return TpslPageParam(
                isFromOpenOrder = true,
                id = id,
                openAvgPx = openAvgPx,
                qty = qty,
                side = side,
                mgnMode = mgnMode,
                posSide = posSide,
                mgn = mgn,
                px = px,
                sz = sz,
                tpTrgPx = tpTrgPx,
                tpPx = tpPx,
                tpTrgPxType = tpTrgPxType,
                slTrgPx = slTrgPx,
                slPx = slPx,
                slTrgPxType = slTrgPxType,
                lever = lever,
                orderType = orderType,
            )
        }

        /**
         * Positions carry no order price, size or tp/sl values, so px, sz and all tp/sl fields
         * stay null.
         */
        fun fromPosition(position: FuturePositionBean): TpslPageParam {
            val id = position.id
            val openAvgPx = position.openAvgPx
            val qty = position.qty
            val actType = position.actType
            val side = position.side
            val mgnMode = position.mgnMode
            val posSide = position.posSide
            val mgn = position.mgn
            val upl = position.upl
            // toPlainString avoids exponent notation, so a lever stored as 1E+1 becomes "10".
            val lever = position.lever?.toPlainString()
            return TpslPageParam(
                isFromOpenOrder = false,
                id = id,
                openAvgPx = openAvgPx,
                qty = qty,
                actType = actType,
                side = side,
                mgnMode = mgnMode,
                posSide = posSide,
                mgn = mgn,
                upl = upl,
                lever = lever,
            )
        }

        /**
         * The result is flagged both as an open order and as a trigger order. mgn, upl, actType,
         * lever and orderType stay null.
         */
        fun fromTriggerOrder(order: SmartOrderDetailBean): TpslPageParam {
            val id = order.algoOrderId
            // 此处的 price == -1 或 '' 时，应该认为是市价单
            val openAvgPx = order.orderPrice?.takeIf { it != "-1" }?.toBigDecimalOrNull()
            // An unparseable size gives a null qty, while sz below keeps the raw string.
            val qty = order.size.toBigDecimalOrNull()
            val side = order.side
            val mgnMode = order.mgnMode
            val posSide = order.posSide
            // px keeps the raw price, including "-1", even though openAvgPx drops it.
            val px = order.orderPrice
            val sz = order.size
            val tpTrgPx = order.tpTrgPx
            val tpPx = order.tpPx
            val tpTrgPxType = order.tpTrgPxType
            val slTrgPx = order.slTrgPx
            val slPx = order.slPx
            val slTrgPxType = order.slTrgPxType
            return TpslPageParam(
                isFromOpenOrder = true,
                isFromTriggerOrder = true,
                id = id,
                openAvgPx = openAvgPx,
                qty = qty,
                side = side,
                mgnMode = mgnMode,
                posSide = posSide,
                px = px,
                sz = sz,
                tpTrgPx = tpTrgPx,
                tpPx = tpPx,
                tpTrgPxType = tpTrgPxType,
                slTrgPx = slTrgPx,
                slPx = slPx,
                slTrgPxType = slTrgPxType,
            )
        }
    }
}
