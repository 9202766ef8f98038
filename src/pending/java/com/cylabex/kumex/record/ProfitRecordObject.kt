/*
 * Prepares one realised-profit record for a list row. At construction it looks up the contract by
 * symbol, picks a precision and formats the close time. formatRealisedPnl takes a Context to read
 * theme colors, so it builds its styled text only when called. That text has two parts: the signed
 * coin amount, then a space and its fiat value.
 */
package com.cylabex.kumex.record

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.cylabex.data.rate.convertToFiat
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.formatFiat
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.KuMexInfo
import com.cylabex.kumex.entity.ProfitRecord
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.kumex.util.TimeUtils
import com.cylabex.sdk.AppHolder
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.ShowText
import com.cylabex.utils.ext.currencyCode
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.toTimestamp
import java.math.BigDecimal

data class ProfitRecordObject(val currency: String, val record: ProfitRecord) {

    private val emphasisColor: Int = ResourceHelper.getColor(R.color.emphasis60)

    /**
     * Null when the symbol has no known contract, and contractText then falls back to the raw
     * symbol.
     */
    private val contractInfo: KuMexInfo? = KuMexDataManager.findContract(record.symbol)

    /**
     * Precision follows the constructor's currency, while the fiat conversion below uses
     * record.currency.
     */
    private val coinPrecision by lazy {
        if (currencyCode(currency) == "USDT") 2 else 8
    }

    // 合约名称
    val contractText: CharSequence = orDefault(
        contractInfo?.getShowText(AppHolder.get(), true, 10),
        record.symbol
    )

    // 已实现盈亏
    fun formatRealisedPnl(context: Context): ShowText {
        val value = ShowText()
        // The sign is added by hand over abs(), so zero gets "+", and -3.5 becomes "-" followed by
        // the formatted 3.5.
        val realised =
            if (record.realisedPnl >= BigDecimal.ZERO) {
                "+${record.realisedPnl.abs().formatDecimal(precision = coinPrecision, isShowDot = false, isSeparate = true)}"
            } else {
                "-${record.realisedPnl.abs().formatDecimal(precision = coinPrecision, isShowDot = false, isSeparate = true)}"
            }
        // Zero counts as a gain and takes the positive color, matching the "+" above.
        val color = if (record.realisedPnl >= BigDecimal.ZERO) {
            positiveColor(context)
        } else {
            negativeColor(context)
        }
        value.appendWithSize(realised, 14)
        // The span runs from 0 because the PnL text is the first thing appended to the new
        // ShowText.
        value.setSpan(ForegroundColorSpan(color), 0, realised.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        value.append(" ")
        // Converts the absolute value, so the fiat part never carries a sign and only the coin
        // amount shows the direction.
        val usdPrice = convertToFiat(
            record.realisedPnl.abs().toDouble(),
            currencyCode(record.currency)
        ).formatFiat(isSeparate = true)
        value.appendWithSize(usdPrice, 12)
        // The start is measured back from the end so the span covers exactly the fiat text
        // appended after the space.
        value.setSpan(
            ForegroundColorSpan(emphasisColor),
            value.length - usdPrice.length,
            value.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return value
    }

    private fun positiveColor(context: Context) = ColorUtils.getAttrColor(context, R.attr.tealTextColor, R.color.primary)

    private fun negativeColor(context: Context) = ColorUtils.getAttrColor(context, R.attr.redTextColor, R.color.secondary)

    val closeTimeText: String = TimeUtils.formatDate(toTimestamp(record.closeDate))
}
