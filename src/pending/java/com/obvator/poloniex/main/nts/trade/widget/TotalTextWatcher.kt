/*
 * Reacts to edits of the total field of a SpotTradeFormWidget. While the user types the total, it
 * derives the amount as the total divided by the price field. It clears the amount when the total
 * is empty or the price is zero or unparsable. It then refreshes the max-repay and
 * remaining-amount labels, which only have cases for limit orders here.
 */
package com.obvator.poloniex.main.nts.trade.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import java.math.BigDecimal
import java.math.RoundingMode

class TotalTextWatcher(private val widget: SpotTradeFormWidget) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val b = widget.binding

        NTSTradeHelper.updateInputStyle(b.viewPriceTotalTV, true)

        // update amount input if total edit text has focus
        if (b.viewPriceTotalTV.hasFocus()) {
            var total = b.viewPriceTotalTV.text.toString()
            var price = b.priceInput.editText.text.toString()
            // With an empty price field the amount is left untouched.
            if (price.isNotEmpty()) {
                if (total.isNotEmpty()) {
                    // total and price is not empty
                    if (total == ".") {
                        // A lone dot total counts as zero, so the amount becomes zero instead of
                        // failing to parse.
                        total = "0"
                    }

                    // A lone dot price becomes 0, so it takes the else branch below and clears the
                    // amount.
                    if (price == ".") {
                        price = "0"
                    }

                    val priceRealValue = price.toBigDecimalOrNull()

                    // compareTo ignores scale, so a price such as 0.00 also counts as zero.
                    if (priceRealValue != null && priceRealValue.compareTo(BigDecimal.ZERO) != 0) {
                        val totalRealValue = BigDecimal(total)

                        // Truncates to quantityScale digits: total 10, price 3, scale 2 gives
                        // 3.33, and total 10, price 4, scale 3 gives 2.500.
                        val progress = totalRealValue.divide(
                            priceRealValue,
                            widget.quantityScale,
                            RoundingMode.DOWN
                        )

                        // The quotient passes through a Double before formatting. If this write
                        // reaches AmountTextWatcher, that watcher skips recomputing the total
                        // because the amount field lacks focus.
                        b.amountInput.setCurrentText(
                            FormatUtils.formatWithPatternDefaults(
                                progress.toDouble(),
                                widget.quantityScale
                            )
                        )
                    } else {
                        b.amountInput.setCurrentText("")
                    }
                } else {
                    // if total is empty then clear the amount
                    b.amountInput.setCurrentText("")
                }
            }
        }

        // Only a limit order with tradeSide false produces a value, from the quote asset with
        // flags (false, false). Every other case keeps the old label.
        if (b.tvMaxRepayAmount.visibility == View.VISIBLE) {
            val maxRepayAmount = when {
                !widget.isMarketOrderType() -> {
                    // limit order
                    when {
                        widget.tradeSide -> null
                        else -> {
                            NTSTradeHelper.getMaxRepayAmount(
                                false,
                                false,
                                widget.quoteCurrencyAsset,
                                s.toString(),
                                widget.currentQuoteCurrency,
                                widget.latestSymbolPrice
                            )
                        }
                    }
                }
                else -> null
            }

            maxRepayAmount?.let {
                b.tvMaxRepayAmount.text = "${it.first} ${it.second}"
            }
        }

        // Only a limit order with tradeSide true produces a value, from the quote asset; null
        // keeps the previous label.
        if (b.tvRemainingAmount.visibility == View.VISIBLE) {
            // remaining amount for the current side
            val remainingAmountPair = when {
                !widget.isMarketOrderType() -> {
                    // for limit order
                    when {
                        widget.tradeSide -> {
                            NTSTradeHelper.getRemainingAmount(widget.quoteCurrencyAsset, s.toString(), widget.currentQuoteCurrency)
                        }
                        else -> null
                    }
                }
                else -> {
                    null
                }
            }

            remainingAmountPair?.let {
                b.tvRemainingAmount.text = "${it.first} ${it.second}"
            }
        }
    }
}
