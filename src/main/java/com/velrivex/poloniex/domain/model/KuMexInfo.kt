package com.velrivex.poloniex.domain.model

import android.content.Context
import android.os.Parcelable
import com.velrivex.poloniex.domain.R
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * Contract of a futures symbol. The first group of fields comes from the contract list (kumex_info),
 * the second from the older contract format. amountUnitFlag picks the unit amounts are shown in:
 * 1 base currency (contracts × ctVal), 2 contracts, 3 quote currency (base amount × price).
 */
@Parcelize
data class KuMexInfo(
    val symbol: String = "",
    val bAsset: String? = null,
    val bCcy: String? = null,
    val qCcy: String? = null,
    val visibleStartTime: String? = null,
    val tradableStartTime: String? = null,
    val sCcy: String? = null,
    val tSz: BigDecimal? = null,
    val pxScale: String? = null,
    val lotSz: BigDecimal? = null,
    val minSz: BigDecimal? = null,
    val ctVal: BigDecimal? = null,
    val status: String? = null,
    val oDate: String? = null,
    val maxQty: BigDecimal? = null,
    val minQty: BigDecimal? = null,
    val marketMaxQty: BigDecimal? = null,
    val limitMaxQty: BigDecimal? = null,
    val maxPx: BigDecimal? = null,
    val minPx: BigDecimal? = null,
    val maxLever: BigDecimal? = null,
    val lever: BigDecimal? = null,
    val ctType: String? = null,
    val alias: String? = null,
    val iM: BigDecimal? = null,
    val mM: BigDecimal? = null,
    val mR: BigDecimal? = null,
    val buyLmt: String? = null,
    val sellLmt: String? = null,
    val baseCurrency: String? = null,
    val quoteCurrency: String? = null,
    val settleCurrency: String? = null,
    val rootSymbol: String? = null,
    val multiplier: BigDecimal? = null,
    val tickSize: BigDecimal? = null,
    val lotSize: BigDecimal? = null,
    val isInverse: Boolean = false,
    val ltExcludeCurrency: String? = null,
    var amountUnitFlag: Int = 1,
    val gridInfo: GridInfo? = null
) : Parcelable {

    /**
     * Highest leverage a futures grid may take: the grid settings' own, else the contract's.
     */
    val gridMaxLever: Int
        get() = gridInfo?.maxLever ?: maxLever?.toInt() ?: 1

    /**
     * Whether a futures grid can run on this contract: only contracts that carry grid settings.
     */
    val isSupportGrid: Boolean
        get() = gridInfo != null

    /**
     * Base currency, from the older field first, then the contract list's bCcy.
     */
    val baseCurrencySafe: String
        get() = baseCurrency ?: bCcy.orEmpty()

    /**
     * Contract value: ctVal, or the older multiplier, or one.
     */
    private val contractValue: BigDecimal
        get() = (ctVal ?: multiplier ?: BigDecimal.ONE).abs()

    fun contractPricePrecision(): Int =
        (tSz ?: tickSize)?.stripTrailingZeros()?.getPrecision() ?: 0

    fun contractAmountPrecision(): Int =
        (lotSz ?: lotSize)?.stripTrailingZeros()?.getPrecision() ?: 0

    // Margin precision: 2 decimals for USDT-settled contracts, 4 for any other settle currency.
    fun getPrecisionBySettleCurrency(): Int = if (sCcy == "USDT") 2 else 4

    /**
     * Precision of a volume in contracts: that of one lot.
     */
    val volumePrecision: Int
        get() = contractAmountPrecision()

    /**
     * Currency the contract settles in.
     */
    val settleUnit: String
        get() = sCcy ?: settleCurrency.orEmpty()

    /**
     * Precision of an amount in base currency: that of one lot times the contract value.
     */
    val inputContractAmountCurrencyPrecision: Int
        get() = ((lotSz ?: lotSize ?: BigDecimal.ONE) * contractValue).stripTrailingZeros().getPrecision()

    /**
     * Precision of the amount input in the unit amountUnitFlag picks.
     */
    val inputContractAmountPrecision: Int
        get() = when (amountUnitFlag) {
            1 -> inputContractAmountCurrencyPrecision
            2 -> contractAmountPrecision()
            else -> contractPricePrecision()
        }

    /**
     * Smallest step of an amount: one lot's value in base currency, or one lot in contracts.
     */
    fun getAmountEnsureIncrement(): BigDecimal {
        val lot = lotSz ?: lotSize ?: BigDecimal.ONE
        return if (amountUnitFlag == 1) lot * contractValue else lot
    }

    /**
     * Symbol as a coin pair, e.g. "BTCUSDT".
     */
    fun showSymbolCoin(): String =
        (bCcy ?: baseCurrency).xbtToBtc().orEmpty() + (qCcy ?: quoteCurrency).xbtToBtc().orEmpty()

    /**
     * The amount cut down to a whole number of steps, e.g. 1.27 with a step of 0.1 gives 1.2.
     */
    fun getSafeAmount(amount: BigDecimal): BigDecimal {
        val step = getAmountEnsureIncrement()
        if (step.signum() == 0) return amount
        return amount.divide(step, 0, RoundingMode.DOWN).multiply(step)
    }

    /**
     * Symbol as shown, e.g. "BTCUSDT Perp".
     */
    fun showSymbol(context: Context): String =
        (bCcy ?: baseCurrency).xbtToBtc().orEmpty() + (qCcy ?: quoteCurrency).xbtToBtc().orEmpty() +
            " " + context.getString(R.string.perp)

    /**
     * Label of the unit amountUnitFlag picks.
     */
    fun getAmountUnit(context: Context): String = when (amountUnitFlag) {
        1 -> (bCcy ?: baseCurrency).xbtToBtc().orEmpty()
        2 -> context.getString(R.string.card)
        else -> (qCcy ?: quoteCurrency ?: sCcy).xbtToBtc().orEmpty()
    }

    /**
     * A size in contracts shown in the unit amountUnitFlag picks, without the unit. Flag 3 needs a
     * price; without one it shows "--", as does a missing size.
     */
    fun getAmountShowWithoutUnit(size: BigDecimal?, triggerPrice: BigDecimal? = null, isAbs: Boolean = false): String {
        val contracts = (if (isAbs) size?.abs() else size) ?: return "--"
        return when (amountUnitFlag) {
            1 -> (contracts * contractValue).setScale(inputContractAmountCurrencyPrecision, RoundingMode.DOWN)
            2 -> contracts.setScale(contractAmountPrecision(), RoundingMode.DOWN)
            else -> (triggerPrice ?: return "--").let { price ->
                (contracts * contractValue * price).setScale(contractPricePrecision(), RoundingMode.DOWN)
            }
        }.toPlainString()
    }
}
