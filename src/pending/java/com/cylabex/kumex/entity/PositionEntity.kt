/*
 * Holds one open contract position as nullable BigDecimal figures and turns them into display
 * strings through DecimalUtils, StringUtils and contract data from KuMexDataManager. The display
 * getters query that manager on every read, so their output follows whatever contract it holds at
 * call time, not a value captured when the entity was built. convert merges the fast-changing
 * market figures from a newer instance into an existing one. The Parcel constructor and
 * writeToParcel share one fixed field order with presence flags for nullable timestamps and the
 * three nested stop orders, so the two must be edited together.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import com.cylabex.data.rate.DecimalUtils
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.DecimalFormatter
import com.cylabex.utils.DimensionUtils.BooleanUtils
import com.cylabex.utils.DimensionUtils.DecimalPrecision
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Every property sits in the primary constructor, so equals, hashCode and copy cover all of them,
 * including the three stop orders; unrealisedPnlPcnt is the only val, and convert does not refresh
 * it.
 */
data class PositionEntity(
    var autoDeposit: Boolean = false,
    var avgEntryPrice: BigDecimal? = null,
    var bankruptPrice: BigDecimal? = null,
    var crossMode: Boolean = false,
    var currentComm: BigDecimal? = null,
    var currentCost: BigDecimal? = null,
    var currentQty: BigDecimal? = null,
    var currentTimestamp: Long? = null,
    var delevPercentage: BigDecimal? = null,
    var id: String? = null,
    var isOpen: Boolean = false,
    var liquidationPrice: BigDecimal? = null,
    var maintMargin: BigDecimal? = null,
    var maintMarginReq: BigDecimal? = null,
    var markPrice: BigDecimal? = null,
    var markValue: BigDecimal? = null,
    var openingTimestamp: Long? = null,
    var posComm: BigDecimal? = null,
    var posCost: BigDecimal? = null,
    var posCross: BigDecimal? = null,
    var posInit: BigDecimal? = null,
    var posLoss: BigDecimal? = null,
    var posMaint: BigDecimal? = null,
    var posMargin: BigDecimal? = null,
    var realLeverage: BigDecimal? = null,
    var realisedCost: BigDecimal? = null,
    var realisedGrossCost: BigDecimal? = null,
    var realisedGrossPnl: BigDecimal? = null,
    var realisedPnl: BigDecimal? = null,
    var riskLimit: BigDecimal? = null,
    var symbol: String? = null,
    var unrealisedCost: BigDecimal? = null,
    var unrealisedPnl: BigDecimal? = null,
    var unrealisedRoePcnt: BigDecimal? = null,
    val unrealisedPnlPcnt: BigDecimal? = null,
    var kuMexTodoOrder: KuMexStopOrder? = null,
    var kumexUpOrder: com.cylabex.kumex.entity.KuMexStopOrder? = null,
    var kumexDownOrder: com.cylabex.kumex.entity.KuMexStopOrder? = null
) : Parcelable {
    // Takes the absolute value of markValue, so a short and a long of equal size show the same
    // worth; a null markValue shows as zero. The value is rounded HALF_UP at the settle-currency
    // precision and followed by a space and the current contract's settle currency.
    val worthPriceDisplay: String
        get() = "${DecimalUtils.formatDouble(
            abs(DecimalUtils.orZero(markValue).toDouble()),
            roundingMode = RoundingMode.HALF_UP,
            precision = getPrecisionBySettleCurrency(),
            needZoom = true,
            maxPrecision = true
        )} ${StringUtils.toDisplayText(StringUtils.orEmpty(KuMexDataManager.getCurrentContract()?.settleCurrency))}"
    // Unlike worthPriceDisplay, maintMargin keeps its sign and goes through formatDecimal without
    // a double conversion.
    val ensureAmountDisplay: String
        get() = "${DecimalUtils.formatDecimal(
            DecimalUtils.orZero(maintMargin),
            precision = getPrecisionBySettleCurrency(),
            maxPrecision = true
        )} ${StringUtils.toDisplayText(StringUtils.orEmpty(KuMexDataManager.getCurrentContract()?.settleCurrency))}"

    // A null or zero liquidationPrice shows "- - " with a trailing space. Precision comes from the
    // contract found by this position's symbol, whereas most other getters use the current
    // contract, so the two can differ when another contract is current.
    val closePriceDisplay: String
        get() = if (DecimalUtils.orZero(liquidationPrice).toDouble() == 0.0.toDouble()) {
            "- - "
        } else {
            StringUtils.orDefault(liquidationPrice?.let {
                DecimalUtils.formatDecimal(
                    it, precision = DecimalPrecision.intOrZero(KuMexDataManager.findContract(
                        symbol
                    )?.contractPricePrecision())
                )
            }, "- -")
        }

    // Signed unrealisedPnl with no rounding mode passed, unlike hasLossPriceDisplay, which asks
    // for HALF_UP.
    val unLossDisplay: String
        get() = "${DecimalUtils.formatDecimal(
            DecimalUtils.orZero(unrealisedPnl),
            precision = getPrecisionBySettleCurrency(),
            maxPrecision = true
        )} ${StringUtils.toDisplayText(StringUtils.orEmpty(KuMexDataManager.getCurrentContract()?.settleCurrency
        ))}"

    // A "+" is prefixed only when isGetRich holds, so a zero or null ROE gets no sign; the
    // percentage is formatted with 2 digits.
    val welfareRateDisplay: String
        get() = "${if (isGetRich) {
            "+"
        } else {
            ""
        }}${DecimalFormatter.formatPercent(DecimalPrecision.doubleOrZero(unrealisedRoePcnt?.toDouble()), 2)}"
    // Leverage to 2 places with an "x" suffix, for example 10.5 becomes roughly "10.50x", subject
    // to needZoom; null leverage shows as zero.
    val leverDisplay: String
        get() = "${DecimalUtils.formatDecimal(DecimalUtils.orZero(realLeverage), precision = 2, needZoom = true)}x"

    // A null avgEntryPrice is formatted as zero rather than dashes.
    val openPriceDisplay: String
        get() = DecimalUtils.orZero(avgEntryPrice).let {
            DecimalUtils.formatDecimal(it,precision = DecimalPrecision.intOrZero(KuMexDataManager.getCurrentContract()?.contractPricePrecision()), needZoom = true)
        }

    // A null markPrice yields an empty string; precision is the current contract's
    // indexPriceTickSizePrecision, or 2 when that is absent.
    val markPriceDisplay: String?
        get() {
            return StringUtils.orEmpty(markPrice?.let {
                DecimalUtils.formatDecimal(
                    it,
                    precision = DecimalPrecision.intOrDefault(KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision, 2),
                    needZoom = true
                )
            })
        }

    // Zero or null currentQty gives "- - "; otherwise getAmountShowWithUnit formats the quantity
    // against the current contract.
    val amountDisplay: String
        get() = if (DecimalUtils.orZero(currentQty).toDouble() == 0.toDouble()) "- - " else StringUtils.orDefault(
            getAmountShowWithUnit(
                KuMexDataManager.getCurrentContract(),
                currentQty
            ), "- -"
        )

    // Same zero test as amountDisplay, but the placeholder has no trailing space and the contract
    // is looked up by symbol.
    val positionAmountShow: String
        get() =if(DecimalUtils.orZero(currentQty).toDouble() ==0.toDouble()){
                "- -"
            }else {
                val contract = KuMexDataManager.findContract(
                    symbol
                )
                StringUtils.orEmpty(
                    if (BooleanUtils.orDefault(contract?.isUseCard(), true)) {
                        currentQty?.let {
                            DecimalUtils.formatDecimal(
                                it,
                                precision = DecimalPrecision.intOrZero(contract?.contractAmountPrecision())
                            )
                        }
                    } else {
                       // Otherwise quantity is scaled by the multiplier's absolute value, default
                       // 1, so the quantity's sign survives: 5 with multiplier -0.01 becomes 0.05.
                       // Precision is the multiplier's decimal places, or 3 without a contract,
                       // and trailing zeros are trimmed.
                       currentQty?.multiply(DecimalUtils.orDefault(contract?.multiplier?.abs(),"1"))?.let {
                            DecimalUtils.formatDecimal(it,precision = DecimalPrecision.intOrDefault(contract?.multiplier?.let { DecimalUtils.decimalPlaces(it) },3),isTrim = true)
                        }
                    }
                )
            }

    // Long means currentQty above zero after a double conversion; null or zero counts as not long,
    // so the stop-order accessors treat a flat position as short.
    val isBuyMore: Boolean
        get() {
            return DecimalPrecision.doubleOrZero(currentQty?.toDouble()) > 0
        }
    val isSell: Boolean
        get() {
            // Same test as isBuyMore done with BigDecimal compareTo, so null or zero also gives
            // false.
            return DecimalUtils.orZero(currentQty).compareTo(BigDecimal(0))>0
        }

    val isGetRich: Boolean
        get() {
            // Positive unrealised ROE, with null treated as zero; drives the "+" in
            // welfareRateDisplay.
            return DecimalPrecision.doubleOrZero(unrealisedRoePcnt?.toDouble()) > 0
        }

    // For a long position the stop loss is the down order and the take profit the up order; reversed for a short one
    var stopLossOrder: KuMexStopOrder?
        set(value) {
            if (isBuyMore) {
                kumexDownOrder = value
            }else {
                kumexUpOrder = value
            }
        }
        get(){
             if (isBuyMore) {
                return kumexDownOrder
            } else {
               return kumexUpOrder
            }
    }
    // Mirror of stopLossOrder. Both read the direction at call time, so if currentQty changes sign
    // after an order is stored, the other accessor returns it.
    var stopGainsOrder: KuMexStopOrder?
        set(value) {
            if (isBuyMore) {
                kumexUpOrder = value
            } else {
                kumexDownOrder = value
            }
        }
        get() {
             if (isBuyMore) {
                return kumexUpOrder
            } else {
                return kumexDownOrder
            }
    }

    // Realised PnL rounded HALF_UP at settle-currency precision, with the current contract's
    // settle currency appended.
    val hasLossPriceDisplay: String
        get() = "${DecimalUtils.formatDecimal(
            DecimalUtils.orZero(realisedPnl),
            precision = getPrecisionBySettleCurrency(),
            roundingMode = RoundingMode.HALF_UP,
            maxPrecision = true
        )} ${StringUtils.toDisplayText(
            StringUtils.orEmpty(
                KuMexDataManager.getCurrentContract()?.settleCurrency
            )
        )}"


    // Mutates this instance in place and returns it for chaining. Only the eight market-driven
    // fields are copied, nulls included, so quantity, entry price, liquidationPrice, identity and
    // stop orders stay as they were.
    fun convert(it: PositionEntity): PositionEntity {
        unrealisedPnl = it.unrealisedPnl
        markPrice = it.markPrice
        markValue = it.markValue
        maintMargin = it.maintMargin
        realLeverage = it.realLeverage
        delevPercentage = it.delevPercentage
        currentTimestamp = it.currentTimestamp
        unrealisedRoePcnt = it.unrealisedRoePcnt

        return this
    }


    // Reads exactly the order writeToParcel writes. Booleans arrive as ints, each nullable Long as
    // a 0/1 flag followed by the value only when the flag is 1, BigDecimals as Serializable values
    // that may be null, and each stop order as a presence int before its own CREATOR read.
    constructor(parcel: Parcel) : this(
        autoDeposit = parcel.readInt() != 0,
        avgEntryPrice = parcel.readSerializable() as BigDecimal?,
        bankruptPrice = parcel.readSerializable() as BigDecimal?,
        crossMode = parcel.readInt() != 0,
        currentComm = parcel.readSerializable() as BigDecimal?,
        currentCost = parcel.readSerializable() as BigDecimal?,
        currentQty = parcel.readSerializable() as BigDecimal?,
        currentTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
        delevPercentage = parcel.readSerializable() as BigDecimal?,
        id = parcel.readString(),
        isOpen = parcel.readInt() != 0,
        liquidationPrice = parcel.readSerializable() as BigDecimal?,
        maintMargin = parcel.readSerializable() as BigDecimal?,
        maintMarginReq = parcel.readSerializable() as BigDecimal?,
        markPrice = parcel.readSerializable() as BigDecimal?,
        markValue = parcel.readSerializable() as BigDecimal?,
        openingTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
        posComm = parcel.readSerializable() as BigDecimal?,
        posCost = parcel.readSerializable() as BigDecimal?,
        posCross = parcel.readSerializable() as BigDecimal?,
        posInit = parcel.readSerializable() as BigDecimal?,
        posLoss = parcel.readSerializable() as BigDecimal?,
        posMaint = parcel.readSerializable() as BigDecimal?,
        posMargin = parcel.readSerializable() as BigDecimal?,
        realLeverage = parcel.readSerializable() as BigDecimal?,
        realisedCost = parcel.readSerializable() as BigDecimal?,
        realisedGrossCost = parcel.readSerializable() as BigDecimal?,
        realisedGrossPnl = parcel.readSerializable() as BigDecimal?,
        realisedPnl = parcel.readSerializable() as BigDecimal?,
        riskLimit = parcel.readSerializable() as BigDecimal?,
        symbol = parcel.readString(),
        unrealisedCost = parcel.readSerializable() as BigDecimal?,
        unrealisedPnl = parcel.readSerializable() as BigDecimal?,
        unrealisedRoePcnt = parcel.readSerializable() as BigDecimal?,
        unrealisedPnlPcnt = parcel.readSerializable() as BigDecimal?,
        kuMexTodoOrder = parcel.takeIf { it.readInt() != 0 }?.run { KuMexStopOrder.CREATOR.createFromParcel(parcel) },
        kumexUpOrder = parcel.takeIf { it.readInt() != 0 }?.run { KuMexStopOrder.CREATOR.createFromParcel(parcel) },
        kumexDownOrder = parcel.takeIf { it.readInt() != 0 }?.run { KuMexStopOrder.CREATOR.createFromParcel(parcel) } ) {
    }

    // Any field added, removed or reordered here must match the Parcel constructor, or every later
    // field is read from the wrong offset.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (autoDeposit) 1 else 0)
        parcel.writeSerializable(avgEntryPrice)
        parcel.writeSerializable(bankruptPrice)
        parcel.writeInt(if (crossMode) 1 else 0)
        parcel.writeSerializable(currentComm)
        parcel.writeSerializable(currentCost)
        parcel.writeSerializable(currentQty)
        // The flag lets the reader know whether a Long follows, since a null timestamp writes
        // nothing after it.
        parcel.writeInt(if (currentTimestamp == null) 0 else 1)
        currentTimestamp?.let { parcel.writeLong(currentTimestamp!!) }
        parcel.writeSerializable(delevPercentage)
        parcel.writeString(id)
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeSerializable(liquidationPrice)
        parcel.writeSerializable(maintMargin)
        parcel.writeSerializable(maintMarginReq)
        parcel.writeSerializable(markPrice)
        parcel.writeSerializable(markValue)
        parcel.writeInt(if (openingTimestamp == null) 0 else 1)
        openingTimestamp?.let { parcel.writeLong(openingTimestamp!!) }
        parcel.writeSerializable(posComm)
        parcel.writeSerializable(posCost)
        parcel.writeSerializable(posCross)
        parcel.writeSerializable(posInit)
        parcel.writeSerializable(posLoss)
        parcel.writeSerializable(posMaint)
        parcel.writeSerializable(posMargin)
        parcel.writeSerializable(realLeverage)
        parcel.writeSerializable(realisedCost)
        parcel.writeSerializable(realisedGrossCost)
        parcel.writeSerializable(realisedGrossPnl)
        parcel.writeSerializable(realisedPnl)
        parcel.writeSerializable(riskLimit)
        parcel.writeString(symbol)
        parcel.writeSerializable(unrealisedCost)
        parcel.writeSerializable(unrealisedPnl)
        parcel.writeSerializable(unrealisedRoePcnt)
        parcel.writeSerializable(unrealisedPnlPcnt)
        kuMexTodoOrder?.run { parcel.writeInt(1); writeToParcel(parcel, 0) }?: parcel.writeInt(0)
        kumexUpOrder?.run { parcel.writeInt(1); writeToParcel(parcel, 0) }?: parcel.writeInt(0)
        kumexDownOrder?.run { parcel.writeInt(1); writeToParcel(parcel, 0) }?: parcel.writeInt(0)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where the
    // Parcelable machinery looks for the factory.
    companion object CREATOR : Parcelable.Creator<PositionEntity> {
        override fun createFromParcel(parcel: Parcel): PositionEntity {
            return PositionEntity(parcel)
        }

        /**
         * Returns an empty array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PositionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
