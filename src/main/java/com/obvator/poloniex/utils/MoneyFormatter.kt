/*
 * Turns decimal amounts into display strings for the context's locale. formatAmountString regroups
 * the integer part of a numeric string and keeps its fraction text as given. formatCryptoAmount
 * wraps a bare BigDecimal in a Money with an empty currency and hands it to formatMoney.
 * formatMoney picks a plain number or currency formatter, fixes the fraction digits by
 * CurrencyType, truncates with RoundingMode.DOWN and appends the currency code according to
 * MoneyFormat. Signs are dropped by default.
 */
package com.obvator.poloniex.utils

import android.content.Context
import com.velrivex.design.util.getLocale
import com.velrivex.poloniex.domain.model.Money
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

object MoneyFormatter {

    fun formatAmountString(context: Context, amount: String, minFractionDigits: Int = 0, maxFractionDigits: Int = 8): String {
        val locale = getLocale(context)
        val format = NumberFormat.getNumberInstance(locale)
        val formatSymbols = DecimalFormatSymbols.getInstance(locale)
        val decimalSeperator = formatSymbols.decimalSeparator.toString()
        format.minimumFractionDigits = minFractionDigits
        format.maximumFractionDigits = maxFractionDigits
        format.roundingMode = RoundingMode.DOWN
        // The fraction after the locale's separator is appended verbatim, so it is neither rounded
        // nor cut to maxFractionDigits: in a locale using '.' and ',' the string
        // "1234567.123456789" gives "1,234,567.123456789".
        return if (amount.contains(decimalSeperator)) {
            val split = amount.split(decimalSeperator)
            if (split.size >= 2) {
                "${format.format(BigInteger(split[0]).abs())}$decimalSeperator${split[1]}"
            } else {
                amount
            }
        } else {
            // Without the separator the whole string must parse as an integer, otherwise
            // BigInteger throws NumberFormatException; abs() drops any minus sign, so "-5" gives
            // "5".
            format.format(BigInteger(amount).abs())
        }
    }

    fun formatCryptoAmount(context: Context, amount: BigDecimal?, minFractionDigits: Int = 8, maxFractionDigits: Int = 8, useGrouping: Boolean = false): String {
        // A null amount reaches formatMoney as null and yields "--"; RAW with an empty currency
        // means no code is appended.
        return formatMoney(context, if (amount == null) null else Money(amount, ""),
                CurrencyType.CRYPTO, MoneyFormat.RAW, useGrouping, minFractionDigits, maxFractionDigits)
    }

    fun formatMoney(
            context: Context,
            money: Money?,
            currencyType: CurrencyType = CurrencyType.FIAT,
            moneyFormat: MoneyFormat = MoneyFormat.SYMBOL,
            useGrouping: Boolean = false,
            minFractionDigits: Int = 8,
            maxFractionDigits: Int = 8,
            absoluteValue: Boolean = true
    ): String {
        money ?: return "--"

        val locale = getLocale(context)
        val amount = money.amount
        var format = NumberFormat.getNumberInstance(locale)

        if (currencyType == CurrencyType.FIAT && moneyFormat == MoneyFormat.SYMBOL) {
            val dollarFormat = NumberFormat.getCurrencyInstance(locale)
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency, so fiat SYMBOL formatting needs a real code.
            dollarFormat.currency = Currency.getInstance(money.currency)
            // Non-USD codes get a new DecimalFormatSymbols for the default locale, which replaces
            // the formatter's separators as well as its currency symbol.
            if (dollarFormat is DecimalFormat && money.currency != "USD") {
                val formatSymbols = DecimalFormatSymbols()
                when (money.currency) {
                    "CNY" -> {
                        formatSymbols.currencySymbol = "¥"
                        formatSymbols.internationalCurrencySymbol = "¥"
                    }
                    "GBP" -> {
                        formatSymbols.currencySymbol = "£"
                        formatSymbols.internationalCurrencySymbol = "£"
                    }
                    "EUR" -> {
                        formatSymbols.currencySymbol = "€"
                        formatSymbols.internationalCurrencySymbol = "€"
                    }
                    "JPY" -> {
                        formatSymbols.currencySymbol = "¥"
                        formatSymbols.internationalCurrencySymbol = "¥"
                    }
                    "KRW" -> {
                        formatSymbols.currencySymbol = "₩"
                        formatSymbols.internationalCurrencySymbol = "₩"
                    }
                    else -> {
                        // keep the default symbols for other currencies
                    }
                }
                (dollarFormat as DecimalFormat).decimalFormatSymbols = formatSymbols
            }
            format = dollarFormat
        }

        when (currencyType) {
            CurrencyType.CRYPTO -> {
                // Maximum is set before minimum, so when min exceeds max the minimum wins: min 8
                // and max 2 end with both at 8.
                format.maximumFractionDigits = maxFractionDigits
                format.minimumFractionDigits = minFractionDigits
            }
            CurrencyType.FIAT -> {
                // Fiat amounts should always have exactly 2 fraction digits
                format.maximumFractionDigits = 2
                format.minimumFractionDigits = 2
            }
        }

        // Truncates toward zero: fiat 12.349 becomes 12.34, never 12.35.
        format.roundingMode = RoundingMode.DOWN
        // Grouping is only switched off here; true leaves the formatter's locale default in place.
        if (!useGrouping) {
            format.isGroupingUsed = false
        }

        var formatterAmount = format.format(if (absoluteValue) {
            amount.abs()
        } else {
            amount
        })

        when (moneyFormat) {
            MoneyFormat.SYMBOL -> {
                // Under SYMBOL the fiat currency formatter already shows the symbol, so only
                // crypto gets the code: 0.5 with code ETH and the default 8 digits gives
                // "0.50000000 ETH".
                if (currencyType != CurrencyType.FIAT) {
                    formatterAmount += " ${money.currency}"
                }
            }
            MoneyFormat.RAW -> {
                // Do nothing
            }
            MoneyFormat.ACRONYM -> {
                // Appends the currency code.
                formatterAmount += " ${money.currency}"
            }
        }
        return formatterAmount
    }

    enum class CurrencyType {
        CRYPTO,
        FIAT
    }

    enum class MoneyFormat {
        SYMBOL,
        RAW,
        ACRONYM
    }
}
