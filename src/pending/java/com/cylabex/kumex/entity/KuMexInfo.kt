/*
 * Holds one futures contract's specification (lot size, multiplier, tick sizes, fees, status,
 * settlement) and derives from it the labels, units, decimal precisions and order-size steps used
 * when entering and showing amounts. Most derived values branch on isInverse and on isUseCard, and
 * isUseCard also reads a global setting from KuMexDataManager, so results can change between calls
 * while the instance stays the same. Missing numbers fall back to defaults, mostly "1" for lotSize
 * and multiplier. Parcelable is written by hand: writeToParcel and CREATOR move the fields in
 * constructor order, and the two must stay in step.
 */
package com.cylabex.kumex.entity

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.cylabex.data.rate.format
import com.cylabex.data.rate.getPrecision
import com.cylabex.data.rate.orDefault
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.util.formatDate
import com.cylabex.kumex.util.formatDistance
import com.cylabex.kumex.util.getThemeColor
import com.cylabex.sdk.BaseApplication
import com.cylabex.utils.ShapeSpan
import com.cylabex.utils.ShowText
import com.cylabex.utils.ext.formatCurrency
import com.cylabex.utils.ext.isTrue
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orEmpty
import com.cylabex.utils.ext.orZero
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.pow

/**
 * With no arguments the defaults give type "FFWCSX", so a bare instance counts as a perpetual
 * contract (isForeverContract is true) for symbol "XBTUSDM".
 */
data class KuMexInfo(
    val maxLeverage: BigDecimal? = null,
    val baseCurrency: String? = null,
    val createdAt: Long = 0,
    val expireDate: Long = 0,
    val fairMethod: String? = null,
    val firstOpenDate: Long = 0,
    val fundingBaseSymbol: String? = null,
    val fundingQuoteSymbol: String? = null,
    val fundingRateSymbol: String? = null,
    val indexSymbol: String? = null,
    val initialMargin: BigDecimal? = null,
    val isDeleverage: Boolean = false,
    val isInverse: Boolean = false,
    val isQuanto: Boolean = false,
    val lotSize: BigDecimal? = null,
    val maintainMargin: BigDecimal? = null,
    val makerFeeRate: BigDecimal? = null,
    val makerFixFee: BigDecimal? = null,
    val markMethod: String? = null,
    val maxOrderQty: BigDecimal? = null,
    val indexPriceTickSize: BigDecimal? = BigDecimal("0.01"),
    val maxPrice: BigDecimal? = null,
    val maxRiskLimit: BigDecimal? = null,
    val minRiskLimit: BigDecimal? = null,
    val multiplier: BigDecimal? = null,
    val quoteCurrency: String? = null,
    val riskStep: BigDecimal? = null,
    val rootSymbol: String? = null,
    val settleCurrency: String? = null,
    val settleDate: Long = 0,
    val settlementFee: BigDecimal? = null,
    val status: String? = null,
    val symbol: String? = "XBTUSDM",
    val takerFeeRate: BigDecimal? = null,
    val takerFixFee: BigDecimal? = null,
    val tickSize: BigDecimal? = null,
    val type: String? = "FFWCSX",
    val updatedAt: Long = 0
) : Parcelable {
    /**
     * 是否按张为单位：倒仓，或选择了张作为单位时为真，否则按币值计算
     */
    val isUseCard: Boolean
        get() = isInverse || KuMexDataManager.isContractUnit

    /**
     * 只包含合约价值的数量
     */
    fun getAmountEnsureIncrement(): BigDecimal {
        // When amounts are counted in contracts, one step is a single lot; a null lotSize counts
        // as 1.
        if (isUseCard) {
            return lotSize.orDefault("1")
        }
        // Otherwise the step is lot size times the absolute multiplier, so a negative multiplier
        // still gives a positive step, e.g. lotSize 1 and multiplier -0.001 give 0.001.
        return lotSize.orDefault("1") * multiplier?.abs().orDefault("1")
    }

    fun getSafeAmount(value: BigDecimal): BigDecimal {
        // Only the scale of the step is used, not its value: with step 0.001 (scale 3), 1.23456
        // becomes 1.235 and 1.2345 becomes 1.234 under HALF_DOWN. The result is not snapped to a
        // multiple of the step.
        return value.setScale(getAmountEnsureIncrement().scale(), RoundingMode.HALF_DOWN)
    }

    // Inverse contracts are measured in the quote currency, all others in the base currency; a
    // null currency gives an empty unit.
    val settleUnit get() = if (isInverse.isTrue) quoteCurrency.formatCurrency().orEmpty() else baseCurrency.formatCurrency().orEmpty()


    /**
     * 判断是否交割
     */
    val isCloseContract: Boolean
        get() = status == "Settled" || status == "Closed"

    /**
     * 判断是否处于交割中而暂停交易
     */
    fun isStopTrade(): Boolean {
        // Only these two status strings count as paused for settlement; any other value, including
        // null, returns false.
        return status == "BeingSettled" || status == "PrepareSettled"
    }

    /**
     * 合约名称的显示文本
     */
    fun getShowText(
        context: Context,
        isList: Boolean = false,
        shapeSize: Int = 12,
        symbolColor: Int? = null,
        isAppendSettlementSymbol: Boolean = true
    ): ShowText {
        // For a perpetual, the first currency.length characters are made bold and optionally
        // coloured, so the highlight lands on the currency only where the localized string starts
        // with it.
        val content = if (isForeverContract) {
            val currency = baseCurrency.orEmpty().formatCurrency().orEmpty()
            ShowText().append(context.getString(R.string.perpetual_contract, currency)).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, currency.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (symbolColor != null) {
                    setSpan(ForegroundColorSpan(symbolColor), 0, currency.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            // Dated contracts show the base currency with the formatted settlement date and get no
            // styling here.
            context.getString(
                R.string.quarter_contract_short,
                baseCurrency.orEmpty().formatCurrency(),
                settleDate.orZero().formatDate()
            )
        }
        val result = ShowText().append(content)
        if (isAppendSettlementSymbol) {
            // Only the first character of the formatted settle currency is shown as a badge; if
            // formatting returns null, nothing is appended.
            val currencySymbol = settleCurrency.formatCurrency()?.subSequence(0, 1)
            currencySymbol?.let {
                // USDT badges take theme colours, falling back to the given colour resources; all
                // other settle currencies use the complementary colours.
                val backgroundColor = if (settleCurrency != "USDT") {
                    context.resources.getColor(R.color.complementary16)
                } else {
                    getThemeColor(context, R.attr.lightTealBackgroundColor, R.color.primary8)
                }
                val foregroundColor = if (settleCurrency != "USDT") {
                    context.resources.getColor(R.color.complementary)
                } else {
                    getThemeColor(context, R.attr.tealTextColor, R.color.primary)
                }

                // The span covers only the last character, so the ShapeSpan draws around the badge
                // letter and leaves the space before it plain.
                result.append(" ").append(it).apply {
                    setSpan(
                        ShapeSpan(
                            backgroundColor,
                            foregroundColor,
                            shapeSize
                        ), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return result
    }

    /***
     * 是否永续
     */
    val isForeverContract get() = type == "FFWCSX"

    // Trailing zeros are stripped first, so "1.00" and "1" give the same precision; a null lotSize
    // gives 0.
    fun contractAmountPrecision() = lotSize?.stripTrailingZeros()?.let { getPrecision(it) }.orZero()

    fun getInputContractAmountPrecision(): Int {
        // Mirrors getAmountEnsureIncrement: lot precision when counting contracts, else the
        // precision of lot size times the absolute multiplier.
        return if (isUseCard) contractAmountPrecision() else getPrecision(lotSize.orDefault("1") * multiplier?.abs().orDefault(
            "1"))
    }

    fun contractPricePrecision(): Int {
        return tickSize?.stripTrailingZeros()?.let { getPrecision(it) }.orZero()
    }

    // A null tickSize yields a price step of 0.
    val priceIncrement: Double get() = tickSize?.toDouble().orZero()

    val amountIncrement: Double
        get() {
            // For inverse contracts the step is 100 divided by lotSize, rounded to the lot's
            // precision, e.g. lotSize 1 gives 100.
            if (isInverse.orDefault(true)) {
                return BigDecimal("100").divide(
                    lotSize.orDefault("1"),
                    contractAmountPrecision(),
                    RoundingMode.HALF_EVEN
                ).toDouble()
            }
            if (isUseCard) {
                return lotSize.orDefault("1").toDouble()
            }
            return (lotSize.orDefault("1") * multiplier?.abs().orDefault("1")).toDouble()
        }

    val closeTimeText: CharSequence?
        get() {
            // Perpetuals have no settlement countdown. For dated contracts the difference is
            // negative once settleDate has passed and is passed to formatDistance unchanged.
            if (isForeverContract) return null
            val milliseconds = settleDate - System.currentTimeMillis()
            val body: String = formatDistance(milliseconds)
            return BaseApplication.get().resources.getString(R.string.distance_settlement_stub, body)
        }

    val indexPriceTickSizePrecision: Int
        get() {
            // A null tick size falls back to 0.01, matching the constructor default.
            return getPrecision(
                indexPriceTickSize.orDefault("0.01").stripTrailingZeros()
            )
        }

    // toInt drops any fraction of maxLeverage; with no value, perpetuals allow 100 and dated
    // contracts 20.
    val maxLever get() = maxLeverage?.toInt().orDefault(if (isForeverContract) 100 else 20)

    /**
     * 最小金额，需要满足委托大于手续费.
     */
    val minEnsureAmount: BigDecimal
        get() {
            // The minimum is 1e-8 divided by the taker fee rate, kept to 10 decimals before
            // scaling. Example: rate 0.0006 gives 1666.6666666667 × 1e-8 ≈ 0.0000167. A null rate
            // counts as 1, giving 1e-8.
            val feeValue = takerFeeRate.orDefault("1")
            val fees = BigDecimal("1")
                .divide(feeValue, 10, RoundingMode.HALF_EVEN)
                .multiply(BigDecimal(10.0.pow(-8.0).toString()))

            // The larger of the fee-based value and this floor wins: in the example, an inverse
            // contract returns about 0.0000167 and a linear one returns 0.01. Going through Double
            // can change the last digits.
            val minAmount =
                if (isInverse.isTrue) BigDecimal("0.0000001") else BigDecimal("0.01")
            return BigDecimal(max(fees.toDouble(), minAmount.toDouble()).toString())
        }

    fun getMinEnsureAmountDisplay(): String {
        // Formats the minimum to at most 8 decimals and appends the formatted settle currency with
        // no space between them.
        return "${
            minEnsureAmount.format(
                maxKeepDecimal = 8
            )
        }${settleCurrency.orEmpty().formatCurrency()}"
    }

    val settleUnitPrecision: Int
        get() {
            // Inverse contracts reuse the lot precision; others use the precision of lot size
            // times multiplier, taking 3 as the fallback.
            val settleUnitPrecision = if (isInverse.isTrue) {
                contractAmountPrecision()
            } else {
                (getPrecision(lotSize.orDefault("1") * multiplier.orDefault("1")).orDefault(3))
            }
            return settleUnitPrecision
        }

    fun getBaseCurrencyFormatter(formatter: String?): CharSequence {
        // The suffix comes from KuMexDataManager.currentContract, not from this instance, so it
        // can name a different contract's settle currency; with no current contract the suffix is
        // empty.
        return formatter.orEmpty() + " " + KuMexDataManager.currentContract?.settleCurrency.orEmpty().formatCurrency()
    }

    val volumePrecision: Int
        get() {
            var precision = 0
            // Matches on the formatted settle unit: "BTC" shows 4 decimals, "USDT" shows whole
            // numbers, and any other unit uses settleUnitPrecision.
            when (settleUnit) {
                "BTC" -> {
                    precision = 4
                }
                "USDT" -> {
                    precision = 0
                }
                else -> {
                    precision = settleUnitPrecision
                }
            }
            return precision
        }

    val amountUnit: String
        get() {
            // Follows the same switch as isUseCard, so it shows the localized contract-count word
            // or the settle unit.
            return if (isUseCard) BaseApplication.get().getString(R.string.card) else settleUnit
        }

    override fun describeContents(): Int {
        // No file descriptors are written, so the flags are 0.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // BigDecimal fields travel as Serializable, which keeps nulls; every position below
            // must match the order read in createFromParcel.
            writeSerializable(maxLeverage)
            writeString(baseCurrency)
            writeLong(createdAt)
            writeLong(expireDate)
            writeString(fairMethod)
            writeLong(firstOpenDate)
            writeString(fundingBaseSymbol)
            writeString(fundingQuoteSymbol)
            writeString(fundingRateSymbol)
            writeString(indexSymbol)
            writeSerializable(initialMargin)
            // Booleans are stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (isDeleverage) 1 else 0)
            writeInt(if (isInverse) 1 else 0)
            writeInt(if (isQuanto) 1 else 0)
            writeSerializable(lotSize)
            writeSerializable(maintainMargin)
            writeSerializable(makerFeeRate)
            writeSerializable(makerFixFee)
            writeString(markMethod)
            writeSerializable(maxOrderQty)
            writeSerializable(indexPriceTickSize)
            writeSerializable(maxPrice)
            writeSerializable(maxRiskLimit)
            writeSerializable(minRiskLimit)
            writeSerializable(multiplier)
            writeString(quoteCurrency)
            writeSerializable(riskStep)
            writeString(rootSymbol)
            writeString(settleCurrency)
            writeLong(settleDate)
            writeSerializable(settlementFee)
            writeString(status)
            writeString(symbol)
            writeSerializable(takerFeeRate)
            writeSerializable(takerFixFee)
            writeSerializable(tickSize)
            writeString(type)
            writeLong(updatedAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KuMexInfo> {
            // Reads are positional and feed the constructor in declaration order, so adding,
            // removing or reordering a field means changing the constructor, writeToParcel and
            // this list together.
            override fun createFromParcel(parcel: Parcel): KuMexInfo =
                with(parcel) {
                    KuMexInfo(
                        readSerializable() as BigDecimal?,
                        readString(),
                        readLong(),
                        readLong(),
                        readString(),
                        readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readSerializable() as BigDecimal?,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readString(),
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readString(),
                        readSerializable() as BigDecimal?,
                        readString(),
                        readString(),
                        readLong(),
                        readSerializable() as BigDecimal?,
                        readString(),
                        readString(),
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readSerializable() as BigDecimal?,
                        readString(),
                        readLong()
                    )
                }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // needs for typed arrays.
            override fun newArray(size: Int): Array<KuMexInfo?> = arrayOfNulls(size)
        }
    }
}
