/*
 * Holds one futures position as a mutable, parcelable data class and turns its numbers into
 * display strings. New data is merged in place through convert, so the display getters read the
 * merged values. The getters take a KuMexInfo for the contract price precision and the settle
 * currency. When that info is null, amount shows "-- ", margin and PnL use 4 decimals, mark price
 * uses 2, and the others fall back to intOrDefault precision. The sign of currentQty gives the
 * direction, and the sign of unrealisedRoePcnt decides the plus prefix on the rate.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.velrivex.poloniex.domain.utils.NumberUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable var defaulting to null, except bottomLineVisible, which defaults to
 * false. A partial payload therefore leaves absent fields null, and convert can tell missing
 * values from real ones.
 */
@Parcelize
@Keep
data class PositionEntity(
    var avgEntryPrice: BigDecimal? = null,         //开仓均价
    var bankruptPrice: BigDecimal? = null,         //爆仓价格
    var crossMode: Boolean? = null,
    var currentComm: BigDecimal? = null,           //开仓时的手续费，仓位累计的手续费
    var currentCost: BigDecimal? = null,           //当前价值（未乘以合约乘数）
    var currentQty: BigDecimal? = null,            //当前数量，正数代表买多，负数代表卖空
    var currentTimestamp: Long? = null,            //推送时的系统时间
    var delevPercentage: BigDecimal? = null,
    var id: String? = null,                        //当前币对信息的某些唯一性字段
    var isOpen: Boolean? = null,                   //仓位是否还开着
    var liquidationPrice: BigDecimal? = null,        //强平价格
    var maintMargin: BigDecimal? = null,           //维持保证金
    var maintMarginReq: BigDecimal? = null,        //维持保证金率
    var marginType: Int? = null,                   //保证金类型 0 逐仓 1 全仓
    var maintainRate: BigDecimal? = null,
    var markPrice: BigDecimal? = null,             //最新标记价格
    var markValue: BigDecimal? = null,             //以最新价格计算的仓位价值
    var openingTimestamp: Long? = null,            //持仓的开仓时间
    var posComm: BigDecimal? = null,               //当前持仓手续费
    var posCost: BigDecimal? = null,               //持仓价值（乘以合约乘数）
    var posSide: String? = null,                   //持仓方向 long/short
    var posCross: BigDecimal? = null,
    var posInit: BigDecimal? = null,               //当前仓位的初始保证金
    var posLoss: BigDecimal? = null,
    var posMaint: BigDecimal? = null,              //当前持仓维持保证金
    var posMargin: BigDecimal? = null,             //持仓保证金
    var realLeverage: BigDecimal? = null,          //真实运行杠杆 （价值/保证金）
    var realisedCost: BigDecimal? = null,
    var realisedGrossCost: BigDecimal? = null,
    var realisedGrossPnl: BigDecimal? = null,
    var realisedPnl: BigDecimal? = null,           //已实现利润
    var riskLimit: BigDecimal? = null,             //风险限额
    var symbol: String? = null,                    //当前币对信息
    var symbolUnified: String? = null,             //当前币对信息统一的字段
    var unrealisedCost: BigDecimal? = null,
    var unrealisedPnl: BigDecimal? = null,         //未实现利润
    var unrealisedRoePcnt: BigDecimal? = null,     //未实现利润百分比
    var unrealisedPnlPcnt: BigDecimal? = null,     //未实现利润百分比

    var maxWithdrawMarginAmount: BigDecimal? = null,    //可减少保证金
    var kuMexTodoOrder: KuMexStopOrder? = null,
    var kumexUpOrder: KuMexStopOrder? = null,
    var kumexDownOrder: KuMexStopOrder? = null,
    var kuMexInfo: KuMexInfo? = null,
    var upPrice: BigDecimal? = null,
    var upStopPriceType: String? = null,                 //止盈止损触发类型

    var downPrice: BigDecimal? = null,
    var downStopPriceType: String? = null,
    var bottomLineVisible: Boolean = false,
    var userId: String? = null,
    var accountType: String? = null,

    ) : Parcelable {

    // Takes posSide as is and every other non-null value; id and symbols stay unchanged.
    fun convert(positionEntity: PositionEntity): PositionEntity {
        // posSide is copied even when null, so an update without a side clears it. Stop orders,
        // up/down prices and trigger types, kuMexInfo, userId, accountType and bottomLineVisible
        // are also never touched here.
        posSide = positionEntity.posSide
        avgEntryPrice = positionEntity.avgEntryPrice ?: avgEntryPrice
        bankruptPrice = positionEntity.bankruptPrice ?: bankruptPrice
        crossMode = positionEntity.crossMode ?: crossMode
        currentComm = positionEntity.currentComm ?: currentComm
        currentCost = positionEntity.currentCost ?: currentCost
        currentQty = positionEntity.currentQty ?: currentQty
        currentTimestamp = positionEntity.currentTimestamp ?: currentTimestamp
        delevPercentage = positionEntity.delevPercentage ?: delevPercentage
        isOpen = positionEntity.isOpen ?: isOpen
        liquidationPrice = positionEntity.liquidationPrice ?: liquidationPrice
        maintMargin = positionEntity.maintMargin ?: maintMargin
        maintMarginReq = positionEntity.maintMarginReq ?: maintMarginReq
        marginType = positionEntity.marginType ?: marginType
        maintainRate = positionEntity.maintainRate ?: maintainRate
        markPrice = positionEntity.markPrice ?: markPrice
        markValue = positionEntity.markValue ?: markValue
        openingTimestamp = positionEntity.openingTimestamp ?: openingTimestamp
        posComm = positionEntity.posComm ?: posComm
        posCost = positionEntity.posCost ?: posCost
        posCross = positionEntity.posCross ?: posCross
        posInit = positionEntity.posInit ?: posInit
        posLoss = positionEntity.posLoss ?: posLoss
        posMaint = positionEntity.posMaint ?: posMaint
        posMargin = positionEntity.posMargin ?: posMargin
        realLeverage = positionEntity.realLeverage ?: realLeverage
        realisedCost = positionEntity.realisedCost ?: realisedCost
        realisedGrossCost = positionEntity.realisedGrossCost ?: realisedGrossCost
        realisedGrossPnl = positionEntity.realisedGrossPnl ?: realisedGrossPnl
        realisedPnl = positionEntity.realisedPnl ?: realisedPnl
        riskLimit = positionEntity.riskLimit ?: riskLimit
        unrealisedCost = positionEntity.unrealisedCost ?: unrealisedCost
        unrealisedPnl = positionEntity.unrealisedPnl ?: unrealisedPnl
        unrealisedRoePcnt = positionEntity.unrealisedRoePcnt ?: unrealisedRoePcnt
        unrealisedPnlPcnt = positionEntity.unrealisedPnlPcnt ?: unrealisedPnlPcnt
        maxWithdrawMarginAmount = positionEntity.maxWithdrawMarginAmount ?: maxWithdrawMarginAmount
        // Returns the same instance after mutating it, and the argument is left unmodified, so
        // callers can chain or reassign without making a copy.
        return this
    }


    // Builds the quantity text in three steps: no contract info, then zero quantity, then
    // delegation to KuMexInfo with price.
    fun getAmountDisplay(kuMexInfo: KuMexInfo?, price: BigDecimal?): String {
        if (kuMexInfo == null) {
            return "-- "
        }
        // A null quantity becomes "0", so both null and 0 take this branch and show "- - ", which
        // differs from the "-- " used above.
        if (currentQty.decimalOrDefault(
                "0"
            ).toDouble() == 0.0
        ) {
            return "- - "
        }
        // Any empty string from getAmountShowWithoutUnit is replaced by "--".
        return (kuMexInfo.getAmountShowWithoutUnit(currentQty, price)).ifEmptyDefault(
            "--"
        )
    }

    fun getClosePriceDisplay(
        kuMexInfo: KuMexInfo?, isGroup: Boolean = false
    ): String {
        // A null or zero liquidation price shows "-- " instead of a formatted zero.
        if (liquidationPrice.decimalOrDefault(
                "0"
            ).toDouble() == 0.0
        ) {
            return "-- "
        }
        // Formats at the contract price precision and passes isGroup through. An empty result
        // falls back to "--".
        return (liquidationPrice?.formatDecimalDown(
                kuMexInfo?.contractPricePrecision().intOrDefault(),
                isGroup
            )).ifEmptyDefault(
            "--"
        )
    }

    // Margin uses settle-currency precision rather than price precision. For example, a USDT
    // contract gets 2 decimals and any other gets 4. A null maintMargin is formatted as zero.
    fun getEnsureAmountDisplay(kuMexInfo: KuMexInfo?): String {
        return maintMargin.decimalOrDefault(
            "0"
        ).formatDecimalDown(
            getPrecisionBySettleCurrency(kuMexInfo)
        )
    }


    // Leverage is formatted with 0 decimals and suffixed with "X". A null realLeverage is
    // formatted from "0" rather than hidden.
    val leverDisplay: String
        get() = "${
            realLeverage.decimalOrDefault( "0").formatDecimalDown(0)
        }X"

    // Unlike the open price, a null markPrice yields an empty string, and a null info defaults the
    // precision to 2.
    fun getMarkPriceDisplay(kuMexInfo: KuMexInfo?, isGroup: Boolean = false): String {
        return markPrice?.formatDecimalDown(
            kuMexInfo?.contractPricePrecision() ?: 2, isGroup
        ) ?: ""
    }

    // A null avgEntryPrice is formatted as zero at the contract price precision.
    fun getOpenPriceDisplay(kuMexInfo: KuMexInfo?, isGroup: Boolean = false): String {
        return avgEntryPrice.decimalOrDefault(
            "0"
        ).formatDecimalDown(
            kuMexInfo?.contractPricePrecision().intOrDefault(), isGroup
        )
    }

    // Only the exact settle currency "USDT" gets 2 decimals. Any other currency, or a null info,
    // gets 4.
    fun getPrecisionBySettleCurrency(kuMexInfo: KuMexInfo?): Int {
        return if (kuMexInfo?.sCcy == "USDT") 2 else 4
    }

    // Unrealised PnL is shown at the settle-currency precision. A null value is formatted as zero.
    fun getUnLossDisplay(kuMexInfo: KuMexInfo?, isGroup: Boolean = false): String {
        return (unrealisedPnl.decimalOrDefault(
            "0"
        ).formatDecimalDown(
            getPrecisionBySettleCurrency(kuMexInfo), isGroup
        ))
    }

    val welfareRateDisplay: String
        get() {
            // The "+" is added only when the ROE is strictly positive, so zero or null show no
            // sign.
            val sign = if (isGetRich()) "+" else ""
            // A null unrealisedRoePcnt is passed to formatPercent as 0.0, with 2 as the second
            // argument.
            return sign + NumberUtils.formatPercent(unrealisedRoePcnt?.toDouble().doubleOrZero(), 2)
        }

    fun isBuyMore(): Boolean {
        // A positive quantity means a long position. Zero, null or negative quantities all return
        // false.
        return currentQty?.toDouble().doubleOrZero() > 0
    }

    fun isGetRich(): Boolean {
        // Same threshold as the sign in welfareRateDisplay: only a value above zero counts.
        return (unrealisedRoePcnt?.toDouble().doubleOrZero() > 0)
    }

    fun isTrial(): Boolean {
        // The match is exact and case-sensitive, and a null accountType gives false.
        return accountType == "TRIAL"
    }

    fun isMarginCross(): Boolean {
        // Per the field's comment, 1 is cross and 0 is isolated. A null marginType, or any other
        // value, reads as not cross.
        return marginType == 1
    }
}
