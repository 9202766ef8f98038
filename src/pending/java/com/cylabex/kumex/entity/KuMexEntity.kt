/*
 * Extension functions on a nullable KuMexInfo turn an order size into display strings or
 * comparable values. Each function has two modes. When the info is non-null and isUseCard() is
 * false, the size is multiplied by the absolute multiplier (defaulting to 1) and scaled by the
 * multiplier's scale (defaulting to 3). Otherwise the size is scaled to contractAmountPrecision.
 */
package com.cylabex.kumex.entity

import com.cylabex.data.rate.DecimalUtils
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseApplication
import com.cylabex.utils.DimensionUtils.DecimalPrecision
import com.cylabex.utils.DimensionUtils.StringUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The unit comes from getAmountUnit and falls back to the R.string.card text when
 * StringUtils.orDefault rejects it.
 */
fun KuMexInfo?.getAmountShowWithUnit(size: BigDecimal?): String {
    return "${this.getAmountShowWithoutUnit(size)} ${StringUtils.orDefault(this?.getAmountUnit(), BaseApplication.get().getString(
        R.string.card))}"
}
fun KuMexInfo?.getAmountShowWithoutUnit(size: BigDecimal?): String {
    // The comparison with false is true only for a non-null receiver, so a null KuMexInfo takes
    // the card branch.
    return if (this?.isUseCard() == false) {
        var equivalent: String? = null
        if (size != null) {
            // The multiplier's sign is dropped. For example, size 10 with multiplier -0.001 gives
            // a product of 0.010.
            equivalent = DecimalUtils.formatDecimal(size *
                    DecimalUtils.decimalOrDefault(this.multiplier?.abs(), "1"),
                    decimal = DecimalPrecision.intOrDefault(this.multiplier?.let { DecimalUtils.scaleOf(it) }, 3),
                    isStripTrailingZeros = true)
        }
        StringUtils.orEmpty(equivalent)
    } else {
        // A null size shows the placeholder "- -" rather than a number.
        StringUtils.orDefault(size?.let { DecimalUtils.formatDecimal(it, decimal = DecimalPrecision.intOrZero(this?.contractAmountPrecision())) }, "- -")
    }
}
/**
 * Returns the larger of the converted lot size and the converted size. For example, in card mode
 * with precision 0, a size of 0.5 truncates to 0 and lotSize 1 gives 1, so the result is "1".
 */
fun KuMexInfo?.getAmountTradeWithoutUnit(size: BigDecimal?): String {
    return this.getAmountValue(this?.lotSize).max(this.getAmountValue(size)).toPlainString()
}

/**
 * RoundingMode.DOWN truncates, so the result's magnitude never exceeds the exact product. A null
 * size is passed through DecimalPrecision.orZero.
 */
fun KuMexInfo?.getAmountValue(size: BigDecimal?):  BigDecimal {
    return if (this?.isUseCard() == false) {
        DecimalPrecision.orZero(size?.let { (it * DecimalUtils.decimalOrDefault(this.multiplier?.abs(), "1")).setScale(DecimalPrecision.intOrDefault(this.multiplier?.let { DecimalUtils.scaleOf(it) }, 3), RoundingMode.DOWN) })
    } else {
        DecimalPrecision.orZero(size?.setScale(DecimalPrecision.intOrZero(this?.contractAmountPrecision()),RoundingMode.DOWN))
    }
}

/**
 * A USDT-settled current contract gives precision 2. Any other settle currency, or no current
 * contract, gives 4.
 */
fun getPrecisionBySettleCurrency(): Int {
    KuMexDataManager.getCurrentContract()?.let {
        return if (it.settleCurrency == "USDT") 2 else 4
    }
    return 4
}
