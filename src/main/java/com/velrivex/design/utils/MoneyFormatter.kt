package com.velrivex.design.utils

import android.content.Context
import com.velrivex.design.extensions.applyMask
import com.velrivex.design.util.getLocale
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MoneyFormatter {

    /**
     * Returned for a null amount by formatAmount and formatWithCurrency, and exposed through
     * getPlaceholder.
     */
    private val placeholder = "--"

    //======================================================================================================
    // MONEY FORMATTING FUNCTIONS
    //======================================================================================================
    /**
     * Format number as currency
     */
    fun formatAmount(
        context: Context,
        amount: BigDecimal?,
        currency: String = "",
        currencyType: CurrencyType = CurrencyType.FIAT,
        moneyFormat: MoneyFormat = MoneyFormat.SYMBOL,
        commaGrouping: Boolean = false,
        minDecimals: Int = 8,
        maxDecimals: Int = 8,
        absoluteValue: Boolean = true,
        maskAmount: Boolean = false,
        positivePrefix: String = ""
    ): String {

        // Starts as the caller's prefix and ends up either null, that prefix, or "<"/">" from the
        // sub-cent fiat clamp below.
        var localPrefix: String? = positivePrefix

        if (amount == null) {
            return placeholder
        }

        // Used only by the FIAT with SYMBOL branch, to pick the currency format.
        val locale = getLocale(context)

        // Format the currency value
        var numberInstance: NumberFormat =
            NumberFormat.getNumberInstance(java.util.Locale.ENGLISH) // use decimal for crypto conversions

        // Every other combination keeps the English decimal format, so its output always uses "."
        // for decimals and "," for grouping.
        if (currencyType == CurrencyType.FIAT && moneyFormat == MoneyFormat.SYMBOL) {
            numberInstance = NumberFormat.getCurrencyInstance(locale)
            // Currency.getInstance throws IllegalArgumentException for a code that isn't ISO 4217,
            // so FIAT with SYMBOL needs a valid code. An empty code keeps the locale's currency.
            if (currency.isNotEmpty()) {
                val currencyInstance = Currency.getInstance(currency)
                numberInstance.currency = currencyInstance
            }

            // getCurrencyInstance is typed as NumberFormat, so symbols can be overridden only when
            // it is actually a DecimalFormat.
            if (numberInstance is DecimalFormat) {
                // DecimalFormatSymbols object is responsible for all DecimalFormat
                // symbols. For example, the decimal separator, the grouping separator,
                // and so on.
                if (currency != "USD") {
                    // For any code other than USD, including an empty one, the symbols come from
                    // DecimalFormatSymbols() for the default locale. Unlisted codes keep that
                    // object's own currency symbol.
                    val decimalFormatSymbols = DecimalFormatSymbols()
                    when (currency) {
                        "CNY" -> {
                            decimalFormatSymbols.currencySymbol = "\u00A5"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u00A5"
                        }
                        "EUR" -> {
                            decimalFormatSymbols.currencySymbol = "\u20AC"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u20AC"
                        }
                        "GBP" -> {
                            decimalFormatSymbols.currencySymbol = "\u00A3"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u00A3"
                        }
                        "INR" -> {
                            decimalFormatSymbols.currencySymbol = "\u20B9"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u20B9"
                        }
                        "JPY" -> {
                            decimalFormatSymbols.currencySymbol = "\u00A5"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u00A5"
                        }
                        "KRW" -> {
                            decimalFormatSymbols.currencySymbol = "\u20A9"
                            decimalFormatSymbols.internationalCurrencySymbol = "\u20A9"
                        }
                    }
                    // This replaces the decimal and grouping separators too, not only the currency
                    // symbol.
                    numberInstance.decimalFormatSymbols = decimalFormatSymbols
                }
            }
        }

        // Maximum is set before minimum: if minDecimals exceeds maxDecimals, NumberFormat raises
        // the maximum to match. For example, min 8 with max 2 yields 8 digits.
        when (currencyType) {
            CurrencyType.CRYPTO -> {
                numberInstance.maximumFractionDigits = maxDecimals
                numberInstance.minimumFractionDigits = minDecimals
            }

            // FIAT ignores minDecimals and maxDecimals entirely.
            CurrencyType.FIAT -> {
                numberInstance.maximumFractionDigits = 2
                numberInstance.minimumFractionDigits = 2
            }
        }

        // Truncates toward zero: with 2 decimals, 1.239 gives "1.23" and -1.239 gives "-1.23".
        numberInstance.roundingMode = RoundingMode.DOWN
        // When commaGrouping is true, the formatter's own grouping default is left in place.
        if (!commaGrouping) {
            numberInstance.isGroupingUsed = false
        }

        // Get string of value formatted with currency symbol
        var localAmount: BigDecimal
        // The sub-cent clamp applies to fiat only. Zero is not clamped and falls through to the
        // last branch.
        if (currencyType == CurrencyType.FIAT) {
            // if fiat value is between zero and 0.01, show as "<$0.01", etc.
            if (amount.toDouble() > 0 && amount.toDouble() < 0.01) {
                // BigDecimal(0.01) holds the double's binary value, slightly above 0.01, which
                // DOWN truncates to exactly 0.01. So 0.004 formats as "<" followed by the
                // formatted 0.01.
                localAmount = BigDecimal(0.01)
                localPrefix = "<"
            } else if (amount.toDouble() > -0.01 && amount.toDouble() < 0) {
                // With absoluteValue, -0.004 becomes "<" plus 0.01. Without it, the result is ">"
                // plus the formatted -0.01.
                localAmount = BigDecimal(-0.01)
                localPrefix = if (absoluteValue) "<" else ">"
            } else {
                // A caller's prefix survives only for strictly positive amounts, so zero and
                // negatives never get it.
                if (localPrefix == null || localPrefix.isEmpty() || amount.toDouble() <= 0) {
                    localPrefix = null
                }
                localAmount = amount
            }
        } else {
            // Same prefix rule as fiat, with no clamp: any crypto value keeps its own digits.
            if (localPrefix == null || localPrefix.isEmpty() || amount.toDouble() <= 0) {
                localPrefix = null
            }
            localAmount = amount
        }

        // This runs after the sub-cent clamp, so -0.004 becomes 0.01 with a "<" prefix.
        if (absoluteValue) {
            localAmount = localAmount.abs()
        }

        val value = numberInstance.format(localAmount)
        // FIAT with SYMBOL already carries the symbol from the currency format. Crypto with SYMBOL
        // appends " " and the code, leaving a trailing space when the code is empty. ACRONYM
        // appends the enum name, "CRYPTO" or "FIAT".
        val result = when (moneyFormat) {
            MoneyFormat.SYMBOL -> {
                if (currencyType == CurrencyType.FIAT) {
                    "${applyMask(value, maskAmount)}"
                } else {
                    "${applyMask(value, maskAmount)} $currency"
                }
            }

            MoneyFormat.RAW -> {
                "${applyMask(value, maskAmount)}"
            }

            MoneyFormat.ACRONYM -> {
                "${applyMask(value, maskAmount)} $currencyType"
            }
        }
        // The prefix goes in front of whatever applyMask returned.
        localPrefix?.let {
            return "$it$result"
        } ?: return result
    }

    /**
     * [formatAmount] with one decimals count: always that many digits when hasDecimalPlaceholders,
     * otherwise at most that many.
     */
    fun formatMoney(
        context: Context,
        amount: BigDecimal?,
        currencyText: String = "",
        currencyType: CurrencyType = CurrencyType.FIAT,
        currencyFormat: MoneyFormat = MoneyFormat.SYMBOL,
        displayDecimal: Int = 8,
        hasDecimalPlaceholders: Boolean = false
    ): String = formatAmount(
        context, amount, currencyText, currencyType, currencyFormat,
        minDecimals = if (hasDecimalPlaceholders) displayDecimal else 0, maxDecimals = displayDecimal
    )

    /** [formatAmount] under the name most callers use. */
    fun format(
        context: Context,
        amount: BigDecimal?,
        currency: String? = "",
        currencyType: CurrencyType = CurrencyType.FIAT,
        moneyFormat: MoneyFormat = MoneyFormat.SYMBOL,
        commaGrouping: Boolean = false,
        minDecimals: Int = 8,
        maxDecimals: Int = 8,
        absoluteValue: Boolean = true,
        maskAmount: Boolean = false,
        positivePrefix: String = ""
    ): String = formatAmount(
        context, amount, currency.orEmpty(), currencyType, moneyFormat, commaGrouping, minDecimals, maxDecimals,
        absoluteValue, maskAmount, positivePrefix
    )

    /**
     * RAW crypto never gets a suffix or clamp. With defaults, -1.234567891 formats as
     * "1.23456789".
     */
    fun formatCrypto(
        context: Context,
        amount: BigDecimal?,
        minDecimals: Int = 8,
        maxDecimals: Int = 8,
        commaGrouping: Boolean = false,
        absoluteValue: Boolean = true
    ): String {
        return formatAmount(
            context, amount,
            currencyType = CurrencyType.CRYPTO, moneyFormat = MoneyFormat.RAW,
            commaGrouping = commaGrouping, maxDecimals = maxDecimals, minDecimals = minDecimals,
            absoluteValue = absoluteValue
        )
    }

    /**
     * Like [formatCrypto]; [needDollarSign] puts "$" in front and [real] keeps the sign.
     */
    fun formatCrypto(
        context: Context,
        amount: BigDecimal?,
        minDecimals: Int,
        maxDecimals: Int,
        needDollarSign: Boolean,
        real: Boolean,
        commaGrouping: Boolean = false
    ): String {
        // real=true passes absoluteValue=false, keeping the sign. So -5 with 2 decimals and
        // needDollarSign gives "$-5.00". A null amount stays "--" without "$".
        val text = formatCrypto(context, amount, minDecimals, maxDecimals, commaGrouping, !real)
        return if (needDollarSign && amount != null) "$$text" else text
    }

    /**
     * Formats [amount] with the given decimals; a currency symbol only with [allowFiatCurrencySymbol].
     */
    fun format(
        context: Context,
        amount: BigDecimal?,
        minDecimals: Int,
        maxDecimals: Int = 8,
        commaGrouping: Boolean = false,
        absoluteValue: Boolean = true,
        allowFiatCurrencySymbol: Boolean = false
    ): String = formatAmount(
        context, amount,
        moneyFormat = if (allowFiatCurrencySymbol) MoneyFormat.SYMBOL else MoneyFormat.RAW,
        commaGrouping = commaGrouping, minDecimals = minDecimals, maxDecimals = maxDecimals,
        absoluteValue = absoluteValue
    )

    /**
     * Format number with currency
     */
    fun formatWithCurrency(
        amount: BigDecimal?,
        currency: String = "",
        minDecimals: Int = 2,
        maxDecimals: Int = 8,
        commaGrouping: Boolean = true,
        absoluteValue: Boolean = true
    ): String {

        if (amount == null) {
            return placeholder
        }

        // Needs no Context and never clamps or prefixes. With defaults, 1234.5 and "BTC" give
        // "1,234.50 BTC".
        val numberInstance =
            NumberFormat.getNumberInstance(java.util.Locale.ENGLISH) // use decimal for crypto conversions

        // Same ordering as in formatAmount: a minimum above the maximum raises the maximum.
        numberInstance.maximumFractionDigits = maxDecimals
        numberInstance.minimumFractionDigits = minDecimals
        numberInstance.roundingMode = RoundingMode.DOWN
        if (!commaGrouping) {
            numberInstance.isGroupingUsed = false
        }

        // The space is appended even when currency is empty.
        return numberInstance.format(if (absoluteValue) amount.abs() else amount) + " $currency"
    }

    //======================================================================================================
    // ENUMS
    //======================================================================================================
    /**
     * Currency type options.
     *
     * @property CRYPTO [Crypto]
     * @property FIAT [Fiat]
     */
    enum class CurrencyType {
        /**
         * CRYPTO uses the caller's decimal counts; FIAT is fixed at two decimals and gets the
         * sub-cent clamp.
         */
        CRYPTO,
        FIAT
    }

    /**
     * Money format options.
     *
     * @property SYMBOL [Symbol]
     * @property RAW [Raw]
     * @property ACRONYM [Acronym]
     */
    enum class MoneyFormat {
        /**
         * SYMBOL shows a currency symbol for fiat and the code for crypto, RAW shows only the
         * number, and ACRONYM appends the CurrencyType name.
         */
        SYMBOL,
        RAW,
        ACRONYM
    }

    fun getPlaceholder(): String {
        return placeholder
    }
}
