/*
 * Stateless helpers for the trade screen. They style an input by whether it holds text, convert a
 * price with a currency rate for display, cap repay or redeem input at the asset's borrowed
 * balance, and fill cumulative depth percentages on order book rows. Numeric input is parsed with
 * BigDecimal after a lone "." is mapped to "0".
 */
package com.obvator.poloniex.main.nts.trade.util

import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

object NTSTradeHelper {

    /**
     * A non-empty field gets the semibold font and is resized to 16 only when reset is true, so
     * without reset it keeps its current size. An empty field always returns to the regular font
     * at size 14.
     */
    fun updateInputStyle(editText: EditText, reset: Boolean) {
        val text = editText.text
        if (text.isNotEmpty()) {
            // with text
            editText.typeface = ResourcesCompat.getFont(editText.context, R.font.design_sourcesans3_semibold)
            if (reset) {
                editText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    editText.context.resources.getDimension(R.dimen.design_text_size_16)
                )
            }
        } else {
            // without text
            editText.typeface = ResourcesCompat.getFont(editText.context, R.font.design_sourcesans3_regular)
            editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                editText.context.resources.getDimension(R.dimen.design_text_size_14)
            )
        }
    }

    /**
     * An empty price does nothing. Text that BigDecimal cannot parse, such as "1.2", is caught and
     * leaves the view's text and visibility as they were. This method only ever makes the view
     * visible, never hides it.
     */
    fun setConvertedPrice(textView: TextView, price: String, currencyRate: Pair<Boolean, BigDecimal>, currrentCurrency: String) {
        if (price.isNotEmpty()) {
            val actualNum = if (price == ".") "0" else price
            try {
                textView.text = formatConvertedPrice(BigDecimal(actualNum), currencyRate, currrentCurrency)
                textView.visibility = View.VISIBLE
            } catch (e: Throwable) {
                // unparsable input leaves the view unchanged
            }
        }
    }

    /**
     * currencyRate.first says whether the rate is usable. When it is false the result is "--". For
     * example, price 2 at rate 1.5 gives 3.0, which is passed to formatApproxCurrency.
     */
    fun formatConvertedPrice(price: BigDecimal, currencyRate: Pair<Boolean, BigDecimal>, currrentCurrency: String): String {
        return if (currencyRate.first) {
            val converted = price.multiply(currencyRate.second)
            FormatUtils.formatApproxCurrency(currrentCurrency, converted.toDouble())
        } else "--"
    }

    /**
     * Any converted value below 0.01, including zero or a negative value, is shown as "<" plus the
     * symbol and a formatted 0.01, instead of its real value.
     */
    fun formatConvertedPriceWithMin(price: BigDecimal, currencyRate: Pair<Boolean, BigDecimal>, currrentCurrency: String): String {
        return if (currencyRate.first) {
            val converted = price.multiply(currencyRate.second).toDouble()
            val formatter = FormatUtils.twoDecimalFormat
            val symbol = FormatUtils.currencySymbol(currrentCurrency)
            if (converted < 0.01) "<${symbol}${formatter.format(0.01)}" else "$symbol${formatter.format(converted)}"
        } else "--"
    }

    /**
     * A null asset gives null. Inside let, the early returns leave the whole function with a ("0",
     * currency) pair. Without redeem mode the result is min(input, |borrowed|), so input 5 with
     * borrowed -3 gives 3. In redeem mode, buy divides the input by the latest price to 8 places,
     * rounding down, and sell multiplies by it. For example, 100 at price 40 on buy gives
     * 2.50000000, which is capped at 2 when borrowed is 2.
     */
    fun getMaxRepayAmount(
        isMaxReddemModel: Boolean,
        isBuySwitch: Boolean,
        asset: SpotCurrencyAsset?,
        origin: String?,
        currency: String,
        latestPrice: String,
    ): Pair<String, String>? {
        return asset?.let {
            if (origin.isNullOrEmpty()) return Pair("0", currency)
            val input = if (origin == ".") "0" else origin
            if (!isMaxReddemModel) {
                val maxRepay = BigDecimal(input).min(BigDecimal(asset.borrowed).abs())
                Pair(FormatUtils.formatAmountString(maxRepay.toPlainString()), currency)
            } else {
                // An empty or "--" price gives "0" here. Other non-numeric text throws
                // NumberFormatException, and a zero price throws ArithmeticException on the buy
                // division.
                if (latestPrice.isEmpty() || latestPrice == "--")
                    return Pair("0", currency)
                val result =
                    if (isBuySwitch)
                        BigDecimal(input).divide(BigDecimal(latestPrice), 8, RoundingMode.DOWN).abs()
                    else
                        BigDecimal(input).multiply(BigDecimal(latestPrice)).abs()
                val maxRedeemMoney =
                    result.min(BigDecimal(asset.borrowed).abs())
                Pair(FormatUtils.formatAmountString(maxRedeemMoney.toPlainString()), currency)
            }
        }
    }

    /**
     * Returns how much of the amount exceeds |available|, never below zero. Amount 10 with
     * available 4 gives 6, and amount 3 gives 0.
     */
    fun getRemainingAmount(asset: SpotCurrencyAsset?, amount: String, currency: String): Pair<String, String>? {
        return asset?.let {
            if (amount.isEmpty()) return Pair("0", currency)
            val input = if (amount == "." || amount.isEmpty()) "0" else amount
            val remaining =
                maxOf(BigDecimal.ZERO, BigDecimal(input).subtract(BigDecimal(asset.available).abs()))
            Pair(FormatUtils.formatAmountString(remaining.toPlainString()), currency)
        }
    }

    /**
     * Rows priced "--" are skipped. The remaining items are the same objects as in the caller's
     * lists, so progress is set on them in place. Mode 1 divides both sides by the larger side
     * total so their bars share a scale, mode 2 divides by the buy total, and mode 3 by the sell
     * total. For example, buys 1, 2, 3 and a sell of 4 in mode 1 give 17, 50, 100 and 67.
     */
    fun fillDepthPercent(buyBooks: ArrayList<OrderBookListItem>, sellBooks: ArrayList<OrderBookListItem>, viewMode: Int) {
        val tempBuyBooks = arrayListOf<OrderBookListItem>()
        buyBooks.forEach {
            if (it.price != "--") {
                tempBuyBooks.add(it)
            }
        }
        val tempSellBooks = arrayListOf<OrderBookListItem>()
        sellBooks.forEach {
            if (it.price != "--") {
                tempSellBooks.add(it)
            }
        }
        var amountMax = 0.0
        tempBuyBooks.forEach {
            amountMax += it.amount.toDouble()
        }
        var amountAsks = 0.0
        tempSellBooks.forEach {
            amountAsks += it.amount.toDouble()
        }
        // Any other mode, or an all-empty side, makes the divisor 0.0. The division then yields
        // infinity or NaN, and roundToInt throws on NaN.
        amountMax = when (viewMode) {
            1 -> {
                maxOf(amountMax, amountAsks)
            }
            2 -> {
                amountMax
            }
            3 -> {
                amountAsks
            }
            else -> {
                0.0
            }
        }

        var currentAmount = 0.0
        tempBuyBooks.forEach {
            currentAmount += it.amount.toDouble()
            it.progress = (currentAmount * 100 / amountMax).roundToInt()
        }
        currentAmount = 0.0
        tempSellBooks.forEach {
            currentAmount += it.amount.toDouble()
            it.progress = (currentAmount * 100 / amountMax).roundToInt()
        }
    }
}
