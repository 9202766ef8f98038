/*
 * Reacts to edits of a SpotTradeFormWidget's amount field, reading and writing the widget's
 * binding and state. Each change restyles the input, pushes a new total when the user is typing
 * here, and refreshes the max-repay and remaining-amount labels when they are visible, picking the
 * NTSTradeHelper call from the order type and tradeSide. It ends by letting the widget update
 * layout visibility.
 */
package com.obvator.poloniex.main.nts.trade.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class AmountTextWatcher(private val widget: SpotTradeFormWidget) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val b = widget.binding
        NTSTradeHelper.updateInputStyle(b.amountInput.editText, true)
        // Only typed amounts push a new total, so amounts that TotalTextWatcher writes while the
        // total field has focus don't overwrite the total being typed.
        if (b.amountInput.editText.hasFocus()) {
            widget.updateTotalAmount()
            // reset slider position if input text box has focus
            b.progressSlider.setProgress(0f, false)
        }

        // Limit with tradeSide true uses the base asset with flags (false, true); market uses base
        // with (true, true) when tradeSide is true and quote with (true, false) otherwise; limit
        // with tradeSide false gives null.
        if (b.tvMaxRepayAmount.visibility == View.VISIBLE) {
            val maxRepayAmount = when {
                !widget.isMarketOrderType() -> {
                    // limit order
                    when {
                        widget.tradeSide -> {
                            NTSTradeHelper.getMaxRepayAmount(
                                false,
                                true,
                                widget.baseCurrencyAsset,
                                s.toString(),
                                widget.currentBaseCurrency,
                                widget.latestSymbolPrice
                            )
                        }
                        else -> null
                    }
                }
                else -> {
                    // market order
                    when {
                        widget.tradeSide -> {
                            NTSTradeHelper.getMaxRepayAmount(
                                true,
                                true,
                                widget.baseCurrencyAsset,
                                s.toString(),
                                widget.currentBaseCurrency,
                                widget.latestSymbolPrice
                            )
                        }
                        else -> {
                            NTSTradeHelper.getMaxRepayAmount(
                                true,
                                false,
                                widget.quoteCurrencyAsset,
                                s.toString(),
                                widget.currentQuoteCurrency,
                                widget.latestSymbolPrice
                            )
                        }
                    }
                }
            }

            // A null result keeps the previous label text; a pair shows as its two parts joined by
            // a space.
            maxRepayAmount?.let {
                b.tvMaxRepayAmount.text = "${it.first} ${it.second}"
            }
        }

        // Base asset for limit or market with tradeSide false, quote asset for market with
        // tradeSide true, and null for limit with tradeSide true.
        if (b.tvRemainingAmount.visibility == View.VISIBLE) {
            // remaining amount for the current side
            val remainingAmountPair = when {
                !widget.isMarketOrderType() -> {
                    // for limit order
                    when {
                        !widget.tradeSide -> {
                            NTSTradeHelper.getRemainingAmount(widget.baseCurrencyAsset, s.toString(), widget.currentBaseCurrency)
                        }
                        else -> null
                    }
                }
                else -> {
                    // for market order
                    when {
                        widget.tradeSide -> {
                            NTSTradeHelper.getRemainingAmount(widget.quoteCurrencyAsset, s.toString(), widget.currentQuoteCurrency)
                        }
                        else -> NTSTradeHelper.getRemainingAmount(widget.baseCurrencyAsset, s.toString(), widget.currentBaseCurrency)
                    }
                }
            }

            remainingAmountPair?.let {
                b.tvRemainingAmount.text = "${it.first} ${it.second}"
            }
        }

        // Runs on every edit, focused or not.
        widget.updateLayoutVisibility()
    }
}
