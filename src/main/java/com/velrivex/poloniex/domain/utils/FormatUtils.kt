/*
 * Turns numbers and numeric strings into display text for amounts, prices and percentages. Shared
 * preset DecimalFormat instances use English symbols and truncating rounding, and digitsFormat
 * chooses among them by the number of decimal places. Most other methods build a new DecimalFormat
 * on each call from a pattern assembled from their arguments. The compact helpers divide by 1e3,
 * 1e6, 1e9 or 1e12 and append a unit. Every method that takes a nullable input returns "--" for
 * null.
 */
package com.velrivex.poloniex.domain.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * Each preset below is one shared DecimalFormat with RoundingMode.DOWN, which cuts toward zero:
 * 1.239 at two places gives "1.23", and -1.239 gives "-1.23". Changing a setting on a preset, such
 * as its rounding mode, changes it for every caller.
 */
object FormatUtils {

    // 預建 formatter
    val signedPercent2: DecimalFormat = DecimalFormat("+0.00%;-0.00%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    /**
     * Percent patterns multiply by 100 before formatting, so 1.5 gives "+150%" and 0.0 gives
     * "+0%".
     */
    val signedPercent0: DecimalFormat = DecimalFormat("+0%;-0%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    /**
     * A '#' fraction digit is dropped when it is zero: 0.1234 gives "+12.3%" and 0.12 gives
     * "+12%".
     */
    val signedPercent1: DecimalFormat = DecimalFormat("+0.#%;-0.#%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val percent2: DecimalFormat = DecimalFormat("0.00%;-0.00%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val percent6: DecimalFormat = DecimalFormat("0.000000%;-0.000000%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val percent4: DecimalFormat = DecimalFormat("0.0000%;-0.0000%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    /**
     * The ",##0" prefix groups the integer part by threes: 1234567.9 gives "1,234,567".
     */
    val grouped0Decimals: DecimalFormat = DecimalFormat(",##0", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped1Decimal: DecimalFormat = DecimalFormat(",##0.0", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped2Decimals: DecimalFormat = DecimalFormat(",##0.00", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped3Decimals: DecimalFormat = DecimalFormat(",##0.000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped4Decimals: DecimalFormat = DecimalFormat(",##0.0000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped5Decimals: DecimalFormat = DecimalFormat(",##0.00000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped6Decimals: DecimalFormat = DecimalFormat(",##0.000000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped7Decimals: DecimalFormat = DecimalFormat(",##0.0000000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped8Decimals: DecimalFormat = DecimalFormat(",##0.00000000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped9Decimals: DecimalFormat = DecimalFormat(",##0.000000000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    val grouped10Decimals: DecimalFormat = DecimalFormat(",##0.0000000000", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    /**
     * Two fraction places are fixed and up to six more are optional: 1.5 gives "1.50", and
     * 0.123456789 gives "0.12345678".
     */
    val groupedUpTo6Decimals: DecimalFormat = DecimalFormat(",##0.00######", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
    /**
     * Uses the same pattern as grouped2Decimals but is a separate instance, used by the currency
     * helpers.
     */
    val twoDecimalFormat: DecimalFormat = DecimalFormat(",##0.00", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }

    /**
     * Returns the shared preset for 0 to 10 places and a new formatter for any other count.
     */
    fun digitsFormat(digits: Int): DecimalFormat = when (digits) {
        0 -> grouped0Decimals
        1 -> grouped1Decimal
        2 -> grouped2Decimals
        3 -> grouped3Decimals
        4 -> grouped4Decimals
        5 -> grouped5Decimals
        6 -> grouped6Decimals
        7 -> grouped7Decimals
        8 -> grouped8Decimals
        9 -> grouped9Decimals
        10 -> grouped10Decimals
        // 其它情況動態建立
        else -> {
            // For 12 digits the pattern is ",##0.000000000000". A negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            val ZeroStrList = ArrayList<String>(digits).apply { repeat(digits - 0) { add("0") } }.joinToString("")
            DecimalFormat(",##0.$ZeroStrList", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
        }
    }

    // 依金額大小加上單位（中文單位或 K/M/B/T），可選擇是否加上 "$ " 前綴
    fun formatCompactAmount(value: Double?, useChineseUnits: Boolean, withDollarSign: Boolean): String {
        if (value == null) return "--"
        // Has no explicit symbols or rounding, so separators follow the default locale and
        // rounding is HALF_EVEN, unlike the presets.
        val formatter = DecimalFormat("#,##0.00")
        var compactSymbol = ""
        val compactStr: String
        // Tiers are tested from the largest down with >=. Negative values reach the plain branch:
        // 123456789 becomes 1.23456789, which gives "1.23" with the 1E8 unit.
        if (useChineseUnits) {
            if (value >= 1E8) {
                compactStr = formatter.format(value / 1E8)
                compactSymbol = "\u4ebf"
            } else if (value >= 10000.0) {
                compactStr = formatter.format(value / 10000.0)
                compactSymbol = "\u4e07"
            } else if (value >= 1000.0) {
                compactStr = formatter.format(value / 1000.0)
                compactSymbol = "\u5343"
            } else {
                compactStr = formatter.format(value)
            }
        } else {
            // Tiers are tested from the smallest up, so every negative value stays in the first
            // branch: 2500000 gives "2.50" with "M".
            if (value < 1000.0) {
                compactStr = formatter.format(value)
            } else if (value < 1E6) {
                compactStr = formatter.format(value / 1000.0)
                compactSymbol = "K"
            } else if (value < 1E9) {
                compactStr = formatter.format(value / 1E6)
                compactSymbol = "M"
            } else if (value < 1E12) {
                compactStr = formatter.format(value / 1E9)
                compactSymbol = "B"
            } else {
                compactStr = formatter.format(value / 1E12)
                compactSymbol = "T"
            }
        }
        // With no unit the symbol stays empty and a trailing space remains: 12.5 gives "12.50 ",
        // or "$ 12.50 " with the dollar sign.
        return if (withDollarSign) "\$ $compactStr $compactSymbol" else "$compactStr $compactSymbol"
    }

    // forceFixed 為 true 時小數位使用 "#"（可省略），否則使用 "0"
    fun formatWithPattern(
        value: Double,
        fractionDigits: Int,
        forceFixed: Boolean = false,
        useThousands: Boolean = false,
        roundingMode: RoundingMode = RoundingMode.DOWN
    ): String {
        // 組成 pattern
        val sb = StringBuilder()
        // Example: fractionDigits 3 with useThousands gives ",##0.000", and the result for 1234.5
        // is "1,234.500". With forceFixed it gives ",##0.###", and the result is "1,234.5".
        if (useThousands) sb.append(",##0") else sb.append("0")
        if (fractionDigits > 0) {
            sb.append('.')
            for (i in 1..fractionDigits) sb.append(if (forceFixed) "#" else "0")
        }
        // "this." is needed because inside apply the bare name resolves to the function parameter
        // rather than the formatter's property.
        val format = DecimalFormat(sb.toString(), DecimalFormatSymbols(Locale.ENGLISH)).apply { this.roundingMode = roundingMode }
        return format.format(value)
    }

    // Between minDecimals and maxDecimals digits after the point, cut (not rounded) and without
    // grouping, so the text can be read back as a number: 12.3456789 with 4 and 2 gives "12.3456".
    // A null value gives "--", as in formatDecimalDigits.
    fun formatFixedDecimals(value: Double?, maxDecimals: Int = 8, minDecimals: Int = 2): String {
        if (value == null) return "--"
        val format = DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH)).apply {
            maximumFractionDigits = maxDecimals
            // Clamping keeps maxDecimals as the limit, because setting a minimum above the maximum
            // makes DecimalFormat raise the maximum to match.
            minimumFractionDigits = minOf(minDecimals, maxDecimals)
            roundingMode = RoundingMode.DOWN
        }
        return format.format(value)
    }

    // 小數位數 maxDigits，前 minDigits 位固定顯示
    fun formatDecimalDigits(value: Double?, maxDigits: Int = 8, minDigits: Int = 2): String {
        if (value == null) return "--"
        val sb = StringBuilder("0.")
        // With maxDigits 4 and minDigits 2 the pattern is "0.00##": 1.5 gives "1.50" and 1.23456
        // gives "1.2345". If minDigits is at least maxDigits, every place is fixed.
        for (i in 1..maxDigits) sb.append(if (i > minDigits) "#" else "0")
        val format = DecimalFormat(sb.toString(), DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
        return format.format(value)
    }

    fun formatCompactNoCurrency(value: Double?): String {
        if (value == null) return "--"
        val symbol = currencySymbol("")
        // Formats with no fraction digits, default-locale separators and HALF_EVEN rounding.
        val formatter = DecimalFormat("#,##0")
        var compactStr: String?
        var compactSymbol: String?
        if (value!! < 1000) {
            compactStr = formatter.format(value)
            compactSymbol = ""
        } else if (value < 1_000_000) {
            compactStr = formatter.format(value / 1_000.0)
            compactSymbol = "K"
        } else if (value < 1_000_000_000) {
            compactStr = formatter.format(value / 1_000_000.0)
            compactSymbol = "M"
        } else if (value < 1_000_000_000_000) {
            compactStr = formatter.format(value / 1_000_000_000.0)
            compactSymbol = "B"
        } else {
            compactStr = formatter.format(value / 1_000_000_000_000.0)
            compactSymbol = "T"
        }

        return "$symbol $compactStr $compactSymbol"
    }

    fun formatCurrencyCompact(value: Double, currency: String): String {
        val symbol = currencySymbol(currency)
        // Below 0.01, including zero and negatives, the result is a "<" bound such as "<$0.01" for
        // USD. Otherwise 1234567 gives "$1.23M" and 12.345 gives "$12.34".
        return if (value < 0.01) {
            "<${symbol}${formatCompactDecimal(0.01, 2)}"
        } else {
            "${symbol}${formatCompactDecimal(value, 2)}"
        }
    }

    /**
     * A code not listed gives an empty symbol, so the amount is shown without one.
     */
    fun currencySymbol(currency: String) = when (currency) {
        "USD" -> "$"
        "CNY" -> "¥"
        "BTC" -> "$"
        "EUR" -> "€"
        "GBP" -> "£"
        "JPY" -> "¥"
        "KRW" -> "₩"
        "INR" -> "₹"
        else -> ""
    }


    fun formatApproxCurrency(currency: String, value: Double?): String {
        val symbol = currencySymbol(currency)
        if (value == null) return "--"
        // Zero and negative values also take this "<" branch. A larger value is cut to two places:
        // 12.349 in USD gives "≈$12.34".
        if (value < 0.01) return "<${symbol}${twoDecimalFormat.format(0.01)}"
        return "≈${symbol}${twoDecimalFormat.format(value)}"
    }


    fun formatSignedCurrency(value: Double?, currency: String, forcePositive: Boolean): String {
        val symbol = currencySymbol(currency)
        if (value == null) return "--"
        // forcePositive only adds "+" to positive results: 5.0 gives "+$5.00", and 0.004 gives
        // "+<$0.01".
        if (value >= 0.01) {
            return if (forcePositive) "+${symbol}${twoDecimalFormat.format(value)}" else "${symbol}${twoDecimalFormat.format(value)}"
        }
        // The minus sign goes before the symbol: -0.004 gives "-<$0.01", -3.456 gives "-$3.45",
        // and exactly 0.0 gives "$0.00".
        return when {
            value > 0 -> if (forcePositive) "+<${symbol}${twoDecimalFormat.format(0.01)}" else "<${symbol}${twoDecimalFormat.format(0.01)}"
            value == 0.0 -> "${symbol}${twoDecimalFormat.format(value)}"
            value > -0.01 -> "-<${symbol}${twoDecimalFormat.format(0.01)}"
            else -> "-${symbol}${twoDecimalFormat.format(abs(value))}"
        }
    }


    fun formatCompactWithCurrency(currency: String, value: Double?): String {
        if (value == null) return "--"
        val symbol = currencySymbol(currency)
        // Uses the default locale and HALF_EVEN rounding, like formatCompactAmount.
        val formatter = DecimalFormat("#,##0.00")
        // Negative values stay in the first tier, and 1500 gives "1.50" with "K".
        val (compactStr, compactSymbol) = when {
            value < 1_000 -> formatter.format(value) to ""
            value < 1_000_000 -> formatter.format(value / 1_000.0) to "K"
            value < 1_000_000_000 -> formatter.format(value / 1_000_000.0) to "M"
            value < 1_000_000_000_000 -> formatter.format(value / 1_000_000_000.0) to "B"
            else -> formatter.format(value / 1_000_000_000_000.0) to "T"
        }
        // 2500000 in USD gives "$ 2.50 M". An unknown code leaves the text starting with a space.
        return "$symbol $compactStr $compactSymbol"
    }


    fun formatSignedPercent(value: Double, forcePositive: Boolean): String {
        // Without forcePositive, negatives still get "-" from the implicit negative pattern:
        // 0.01234 gives "1.23%", or "+1.23%" when forced.
        val pattern = if (forcePositive) "+0.00%;-0.00%" else "0.00%"
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }.format(value)
    }


    fun formatPercent(value: Double?, forcePositive: Boolean): String {
        if (value == null) return "--"
        // Reuses the shared presets, so nothing is created per call.
        return if (forcePositive) signedPercent2.format(value) else percent2.format(value)
    }

    fun formatChangePercent(value: Double?): String {
        if (value == null) return "--"
        val absValue: Double = abs(value)
        // Thresholds apply to the raw fraction, so 100.0 means 10000%: 150.0 gives "+15000%",
        // 12.34 gives "+1234%", and 0.0567 gives "+5.67%".
        return when {
            absValue >= 100.0 -> signedPercent0.format(value)
            absValue >= 10.0 -> signedPercent1.format(value)
            else -> signedPercent2.format(value)
        }
    }

    fun formatPercentRange(min: Double, max: Double): String {
        val pFormat = DecimalFormat("0.00%", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
        val minStr = pFormat.format(min)
        val maxStr = pFormat.format(max)
        // Example: 0.01 and 0.05 give "1.00%-5.00%". A negative min gives "-1.00%-5.00%".
        return "$minStr-$maxStr"
    }


    fun formatPercentWithDigits(digits: Int, decimals: Int, value: Double): String {
        // digits is the total number of fraction places and the first decimals are fixed: 4 and 2
        // give "0.00##", so 0.123456 shows "12.3456%" and 0.12 shows "12.00%".
        val ZeroStrList = mutableListOf<String>().apply { for (i in 1..digits) add(if (i > decimals) "#" else "0") }.joinToString("")
        val pattern = "0.$ZeroStrList%;-0.$ZeroStrList%"
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }.format(value)
    }

    fun formatSmallPercent(value: Double?): String {
        if (value == null) return "--"
        // Zero and negative values also fall below the threshold, giving "<0.01%". Otherwise
        // 0.0005 gives "0.05%".
        return if (value < 0.0001) "<0.01%" else formatSignedPercent(value, false)
    }


    // 常用數字顯示格式化
    fun formatDecimal(value: Double, decimals: Int = -1): String =
        if (decimals < 0) digitsFormat(8).format(value) else digitsFormat(decimals).format(value)

    // 依字串中的小數位數格式化，並加上千分位
    fun formatAmountString(amount: String): String {
        // Empty text is returned as it is.
        if (amount.isEmpty()) return amount
        val decimalIndex = amount.indexOf(".")
        // Counts the characters after the first point: "1234.50" keeps 2 places and gives
        // "1,234.50".
        val fractionDigits = if (decimalIndex != -1) amount.length - decimalIndex - 1 else 0
        return formatWithPattern(amount.toDouble(), fractionDigits, useThousands = true)
    }

    // 依目前語系格式化數字字串，保留原有小數位數；無法解析時回傳 null
    fun formatLocalizedNumber(numberString: String): String? {
        val locale = Locale.getDefault()
        return try {
            // The BigDecimal constructor throws NumberFormatException for text it cannot parse,
            // and that case returns null.
            val decimal = BigDecimal(numberString)
            val numberInstance = android.icu.text.NumberFormat.getNumberInstance(locale)
            // Scale decides the fraction places: "1234.50" has scale 2 and gives "1,234.50" in an
            // English locale, while "1E+3" has scale -3 and gives "1,000".
            if (decimal.scale() > 0) {
                numberInstance.minimumFractionDigits = decimal.scale()
                numberInstance.maximumFractionDigits = decimal.scale()
            } else {
                numberInstance.maximumFractionDigits = 0
            }
            numberInstance.format(decimal)
        } catch (e: NumberFormatException) {
            null
        } catch (e: ArithmeticException) {
            null
        }
    }

    fun formatCompactDecimal(value: Double, decimals: Int = -1): String {
        // Negative values also take this branch, and a negative decimals count means 8 places.
        if (value < 1_000) {
            return if (decimals < 0) digitsFormat(8).format(value) else digitsFormat(decimals).format(value)
        }
        val grouped = grouped2Decimals
        // From 1000 upward the output always has two places from grouped2Decimals and ignores
        // decimals: 1234.5 gives "1.23K".
        return when {
            value >= 1_000.0 && value < 1_000_000.0 -> "${grouped.format(value / 1_000.0)}K"
            value >= 1_000_000.0 && value < 1_000_000_000.0 -> "${grouped.format(value / 1_000_000.0)}M"
            value >= 1_000_000_000.0 && value < 1_000_000_000_000.0 -> "${grouped.format(value / 1_000_000_000.0)}B"
            else -> "${grouped.format(value / 1_000_000_000_000.0)}T"
        }
    }

    fun formatCompactGrouped(value: Double, decimals: Int = 8): String {
        // The '#' places drop trailing zeros, so 1500000 gives "1.5M" and 999.5 gives "999.5".
        val zeroStr = mutableListOf<String>().apply { repeat(decimals) { add("#") } }.joinToString("")
        val pattern = "###,###,##0.$zeroStr"
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
        return when {
            value < 1000.0 -> df.format(value)
            value >= 1000.0 && value < 1_000_000.0 -> "${df.format(value / 1_000.0)}K"
            value >= 1_000_000.0 && value < 1_000_000_000.0 -> "${df.format(value / 1_000_000.0)}M"
            value >= 1_000_000_000.0 && value < 1_000_000_000_000.0 -> "${df.format(value / 1_000_000_000.0)}B"
            else -> "${df.format(value / 1_000_000_000_000.0)}T"
        }
    }

    fun formatCompactUp(number: Double): String {
        val zeroStr = mutableListOf<String>().apply { repeat(2) { add("0") } }.joinToString("")
        // RoundingMode.UP rounds away from zero: 1.231 gives "1.24".
        val df = DecimalFormat("###,###,##0.$zeroStr", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.UP }
        return when {
            // Tiers use the absolute value, so negatives get units too: -1234 gives "-1.24K". The
            // billions tier uses "G".
            abs(number) < 1000 -> df.format(number)
            abs(number) >= 1000.0 && abs(number) < 1_000_000.0 -> "${df.format(number / 1_000.0)}K"
            abs(number) >= 1_000_000.0 && abs(number) < 1_000_000_000.0 -> "${df.format(number / 1_000_000.0)}M"
            abs(number) >= 1_000_000_000.0 && abs(number) < 1_000_000_000_000.0 -> "${df.format(number / 1_000_000_000.0)}G"
            else -> "${df.format(number / 1_000_000_000_000.0)}T"
        }
    }

    /*
        25998.94 -> 25,998.94
    */
    fun addThousandsSeparators(input: String?): String {
        // Null or empty input gives "--".
        val source = input ?: return "--"
        if (source.isEmpty()) return "--"
        // "--" and any text containing "<" are returned unchanged.
        if (source.trim() == "--") return source
        if (source.contains("<")) return source

        // Only the first point splits the integer part from the fraction, and the fraction is kept
        // as written, including the point.
        val decimalIndex = source.indexOf(".")
        var baseNumber = source
        var decimalPart = ""

        if (decimalIndex != -1) {
            baseNumber = source.substring(0, source.indexOf("."))
            decimalPart = source.substring(source.indexOf("."), source.length)
        }

        val sign = if (baseNumber.startsWith("-")) "-" else ""
        val reverseStr = StringBuilder(baseNumber.removePrefix(sign)).reverse().toString()
        var result = ""
        // Groups the reversed digits in threes. "-1234567" reverses to "7654321", which becomes
        // "765,432,1", and reversing that gives "1,234,567".
        for (i in reverseStr.indices) {
            val startIndex = i * 3
            val lastIndex = startIndex + 3
            if (lastIndex > reverseStr.length) {
                result += reverseStr.substring(startIndex, reverseStr.length)
                break
            } else {
                result += reverseStr.substring(startIndex, lastIndex) + ","
            }
        }

        // When the digit count is a multiple of three, the final group leaves a trailing comma:
        // "123456" builds "654,321,".
        if (result.endsWith(",")) {
            result = result.substring(0, result.length - 1)
        }
        // The sign removed earlier is put back in front of the grouped digits.
        return sign + StringBuilder(result).reverse().toString() + decimalPart
    }


    /*
        1.1234567890 -> 1.12345678
        100.963 -> 100.963
    */
    fun truncateDecimals(str: String): String {
        var str = str
        // Text without a point is returned unchanged, and only the first point counts.
        val decimalIndex = str.indexOf(".")
        var decimal = ""
        if (decimalIndex != -1) {
            val base = str.substring(0, str.indexOf("."))
            decimal = str.substring(str.indexOf("."), str.length)
            // The kept part includes the point, so cutting at 8 + 1 keeps eight digits without
            // rounding.
            if (decimal.length - 1 > 8) {
                decimal = decimal.substring(0, 8 + 1)
            }
            str = base
        }

        return "$str$decimal"
    }
}
