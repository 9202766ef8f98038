/*
 * Turns an optional normal futures order, an optional smart order and an optional position into
 * one IOrder item of numbers and label strings. getStatus picks one source by a fixed precedence:
 * normal order 1, smart order 2 or 3 depending on its own status, position 4, and -1 when none is
 * set. isBuy, getPrice, getAmount, getTotal and getType read only that highest-priority source.
 * getTotalText and getTimeText instead assign in sequence, so a later source overwrites an earlier
 * one. A Context is needed only to resolve string resources.
 */
package com.obvator.poloniex.main.nts.candlestick

import android.content.Context
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.entity.IOrder
import java.math.BigDecimal

class KLineFutureOrder(
    val kLineFutureNormalOrderEntity: KLineFutureNormalOrderEntity?,
    val kLineFutureSmartOrderEntity: KLineFutureSmartOrderEntity?,
    val klinePositionEntity: KlinePositionEntity?,
    val createTime: Long,
): IOrder {

    /**
     * Computed once at construction; the entity references are vals, so these flags always match
     * them.
     */
    val hasNormalOrder = kLineFutureNormalOrderEntity != null

    val hasSmartOrder = kLineFutureSmartOrderEntity != null

    val hasPosition = klinePositionEntity != null

    /**
     * Checks for side "BUY" on the highest-priority source, and returns true when no source is
     * set. The status test on the smart branch always passes when reached, since without a normal
     * order getStatus returns 2 or 3.
     */
    override fun isBuy(): Boolean {
        return if (hasNormalOrder) {
            kLineFutureNormalOrderEntity!!.side == "BUY"
        } else if (hasSmartOrder && (getStatus() == 1 || getStatus() == 2 || getStatus() == 3)) {
            kLineFutureSmartOrderEntity!!.side == "BUY"
        } else if (hasPosition) {
            klinePositionEntity!!.side == "BUY"
        } else {
            true
        }
    }

    /**
     * Example: with no normal order, a smart order with status 1 gives 2, a status of 0 or 5 gives
     * 3, and a lone position gives 4.
     */
    override fun getStatus(): Int {
        return if (hasNormalOrder) 1
        else if (hasSmartOrder) {
            if (kLineFutureSmartOrderEntity!!.status == 1) {
                2
            } else {
                3
            }
        } else if (hasPosition) {
            4
        } else {
            -1
        }
    }

    override fun getPrice(): Double {
        // Only status 3 has a value, the smart order's stop-loss trigger price. Null, or any
        // exception while converting, yields 0.0, as does every other status.
        if (getStatus() == 3) {
            return try {
                kLineFutureSmartOrderEntity!!.stopLossTriggerPrice?.toDouble() ?: 0.0
            } catch (e: Exception) {
                0.0
            }
        }
        return 0.0
    }

    override fun getPriceText(context: Context): String {
        return if (getStatus() == 3) {
            // A stop-loss price of "-1" marks a market stop-loss; any other value, null included,
            // shows the limit label.
            if (kLineFutureSmartOrderEntity!!.stopLossPrice == "-1") {
                context.getString(R.string.market_stop_loss)
            } else {
                context.getString(R.string.limit_stop_loss)
            }
        } else {
            ""
        }
    }

    /**
     * amount
     * 止盈止损单：止盈触发价，其余为0
     */
    override fun getAmount(): Double {
        // The take-profit trigger price is used only for status 3; a conversion exception is
        // swallowed and falls through to 0.0.
        if (getStatus() == 3) {
            try {
                return kLineFutureSmartOrderEntity!!.takeProfitTriggerPrice?.toDouble() ?: 0.0
            } catch (e: Exception) {
            }
        }
        return 0.0
    }

    override fun getAmountText(context: Context): String {
        return if (getStatus() == 3) {
            if (kLineFutureSmartOrderEntity!!.takeProfitPrice == "-1") context.getString(R.string.market_stop_profit) else context.getString(R.string.limit_stop_profit)
        } else {
            ""
        }
    }

    override fun getTotal(): Double {
        return if (hasNormalOrder) {
            // px must be non-null and numeric, otherwise this throws. The smart branches return
            // price or triggerPriceRaw by status, and a position returns pnl, with 0.0 for null.
            kLineFutureNormalOrderEntity!!.px!!.toDouble()
        } else if (hasSmartOrder && getStatus() == 1) {
            kLineFutureSmartOrderEntity!!.price?.toDouble() ?: 0.0
        } else if (hasSmartOrder && getStatus() == 2) {
            kLineFutureSmartOrderEntity!!.triggerPrice?.toDouble() ?: 0.0
        } else if (hasPosition) {
            klinePositionEntity!!.pnl?.toDouble() ?: 0.0
        } else {
            0.0
        }
    }

    override fun getType(): String {
        return if (hasNormalOrder) {
            // ordId must be non-null here or this throws.
            kLineFutureNormalOrderEntity!!.ordId!!
        } else if (hasSmartOrder) {
            kLineFutureSmartOrderEntity!!.orderId
        } else if (hasPosition) {
            // Null parts are concatenated as the text "null"; for example, a null instrumentName
            // with posSide "LONG" gives a key starting "nullLONG".
            klinePositionEntity!!.instrumentName + klinePositionEntity.posSide + klinePositionEntity.marginMode + klinePositionEntity.symbol
        } else {
            ""
        }
    }

    override fun getTotalText(context: Context, lastPrice: Double): String {
        var total = ""
        // Assignments run normal, then smart, then position, so when several sources exist the
        // last applicable one wins. LIMIT and LIMIT_MAKER show the limit label; any other type,
        // null included, shows market.
        if (hasNormalOrder) {
            total = when (kLineFutureNormalOrderEntity!!.type) {
                "LIMIT", "LIMIT_MAKER" -> context.getString(R.string.limit_price_label)
                else -> context.getString(R.string.market_price)
            }
        }
        if (hasSmartOrder && (getStatus() == 1 || getStatus() == 2)) {
            // A price of "-1" marks a market trigger; anything else shows the limit trigger label.
            total = if (kLineFutureSmartOrderEntity!!.price == "-1") {
                context.getString(R.string.trigger_market)
            } else {
                context.getString(R.string.trigger_limit)
            }
        }
        if (hasPosition) {
            // The scale argument is 2 only when sCcy is exactly "USDT"; a null kuMexInfo or any
            // other currency gives 4.
            total = context.getString(R.string.trade_calculator_pnl) + klinePositionEntity!!.unrealizedPnl.decimalOrDefault("0").formatDecimalDown(if (klinePositionEntity.kuMexInfo?.sCcy != "USDT") 4 else 2, true)
        }
        return total
    }

    /**
     * 委托量
     * 1.普通单: LIMIT/MARKET 为剩余可成交数量 = sz-execQty
     * 2.智能单：可成交数量
     * 3.持仓：持仓数量
     */
    override fun getTimeText(context: Context): String {
        // Uses the same overwrite order as getTotalText: normal, then smart, then position.
        var amount = ""
        if (hasNormalOrder) {
            val info = kLineFutureNormalOrderEntity!!.kuMexInfo
            // LIMIT and MARKET show the remaining quantity, sz minus execQty, with a null execQty
            // counted as zero: sz "10" and execQty "3" give 7, priced at px. Other types use the
            // full sz with avgPx. Non-numeric strings throw from toBigDecimal.
            val qty = if (kLineFutureNormalOrderEntity.type == "LIMIT" || kLineFutureNormalOrderEntity.type == "MARKET") {
                // 参数只在 info 不为空时才解析
                val ret = info?.getAmountShowWithoutUnit(
                    kLineFutureNormalOrderEntity.sz?.toBigDecimal()?.subtract(
                        kLineFutureNormalOrderEntity.execQty?.toBigDecimal() ?: BigDecimal.ZERO
                    ),
                    kLineFutureNormalOrderEntity.px?.toBigDecimal()
                ) ?: "-- "
                // Without info, the text is "-- " with no unit.
                val unit = info?.getAmountUnit(context) ?: ""
                "$ret$unit"
            } else {
                val ret = info?.getAmountShowWithoutUnit(
                    kLineFutureNormalOrderEntity.sz?.toBigDecimal(),
                    kLineFutureNormalOrderEntity.avgPx?.toBigDecimal()
                ) ?: "-- "
                val unit = info?.getAmountUnit(context) ?: ""
                "$ret$unit"
            }
            amount = qty
        }
        if (hasSmartOrder) {
            val info = kLineFutureSmartOrderEntity!!.kuMexInfo
            val price = kLineFutureSmartOrderEntity.price
            // closeSize serves as the quantity only when the smart order's own status is 4.
            val triggerPriceRaw = kLineFutureSmartOrderEntity.closeSize
            val tp = kLineFutureSmartOrderEntity.status

            // This branch covers a smart order whose own status is 1, and any smart order
            // alongside a normal order. An empty or "0" size shows the whole-position label.
            amount = if (getStatus() == 1 || getStatus() == 2) {
                val availableText = kLineFutureSmartOrderEntity.size
                if (availableText.isEmpty() || availableText == "0") {
                    context.getString(R.string.all_position)
                } else {
                    val text = info?.getAmountShowWithoutUnit(
                        if (availableText.isEmpty()) null else BigDecimal(availableText),
                        if (!price.isNullOrEmpty()) price.toBigDecimal() else null
                    ) ?: "-- "
                    val unit = info?.getAmountUnit(context) ?: ""
                    "$text$unit"
                }
            } else if (tp == 3) {
                context.getString(R.string.all_position)
            } else {
                val text = info?.getAmountShowWithoutUnit(
                    if (tp == 4) {
                        if (!triggerPriceRaw.isNullOrEmpty()) triggerPriceRaw.toBigDecimal() else null
                    } else {
                        val availableText = kLineFutureSmartOrderEntity.size
                        if (availableText.isNotEmpty()) {
                            availableText.toBigDecimal()
                        } else {
                            null
                        }
                    },
                    if (!price.isNullOrEmpty()) price.toBigDecimal() else null
                ) ?: "-- "
                val unit = info?.getAmountUnit(context) ?: ""
                "$text$unit"
            }
        }
        if (hasPosition) {
            val info = klinePositionEntity!!.kuMexInfo
            val price = klinePositionEntity.avgPrice
            val size = if (info == null) {
                "-- "
            } else {
                // A zero size shows "- - " instead of a number, and a formatted result that comes
                // back empty shows "--".
                if (klinePositionEntity.size.decimalOrDefault("0").toDouble() == 0.0) {
                    "- - "
                } else {
                    info.getAmountShowWithoutUnit(klinePositionEntity.size, price).ifEmptyDefault("--")
                }
            }
            // The unit stays empty when info is null, leaving "-- " alone.
            val unit = info?.getAmountUnit(context) ?: ""
            amount = "$size$unit"
        }
        return amount
    }

    /**
     * equals and hashCode both use the three entities plus createTime. KlinePositionEntity has no
     * equals override, so positions match only by identity, while the normal entity, a data class,
     * matches by fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KLineFutureOrder) return false
        if (kLineFutureNormalOrderEntity != other.kLineFutureNormalOrderEntity) return false
        if (kLineFutureSmartOrderEntity != other.kLineFutureSmartOrderEntity) return false
        if (klinePositionEntity != other.klinePositionEntity) return false
        return createTime == other.createTime
    }

    override fun hashCode(): Int {
        var result = kLineFutureNormalOrderEntity?.hashCode() ?: 0
        // Each null entity counts as 0 before the usual 31 multiplier is applied.
        result = 31 * result + (kLineFutureSmartOrderEntity?.hashCode() ?: 0)
        result = 31 * result + (klinePositionEntity?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "KLineFutureOrder(kLineFutureNormalOrderEntity=" + kLineFutureNormalOrderEntity +
                ", kLineFutureSmartOrderEntity=" + kLineFutureSmartOrderEntity +
                ", klinePositionEntity=" + klinePositionEntity +
                ", createTime=" + createTime + ")"
    }
}
