/*
 * Adapts a nullable Money to MoneyFormatter.format, passing its amount and its currency (empty
 * when money is null), with defaults of symbol format, non-compact output and eight digits, plus
 * two fixed trailing flags.
 */
package com.obvator.poloniex.extensions

import android.content.Context
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money

fun MoneyFormatter.formatMoney(
    context: Context,
    money: Money?,
    currencyType: MoneyFormatter.CurrencyType,
    moneyFormat: MoneyFormatter.MoneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
    isCompact: Boolean = false,
    minDigits: Int = 8,
    maxDigits: Int = 8
): String = MoneyFormatter.format(
    context,
    money?.amount,
    money?.currency ?: "",
    currencyType,
    moneyFormat,
    isCompact,
    minDigits,
    maxDigits,
    true,
    false
)
