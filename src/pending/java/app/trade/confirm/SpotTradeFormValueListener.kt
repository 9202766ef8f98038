/*
 * Reacts to value changes on the spot trade form, dispatching on the kind index fixed at
 * construction. Kind 0 reconfigures the inputs and then refreshes layout visibility, and kind 1
 * only refreshes visibility. Every other kind treats the input as a fraction of the available
 * balance and fills the quantity and total fields from it. That path writes the widget's views
 * directly and reads the price already typed into the price input, so a missing or invalid price
 * leaves the price-derived field untouched.
 */
package app.trade.confirm

import androidx.core.view.isVisible
import com.velrivex.design.utils.MoneyFormatter
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import java.math.BigDecimal
import java.math.RoundingMode

class SpotTradeFormValueListener(private val widget: SpotTradeFormWidget, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when(kind) {
            0-> {
                widget.configureInputs()
                widget.updateLayoutVisibility()
            }
            1 -> {
                widget.updateLayoutVisibility()
            }
            else-> {
                // Guests get no recalculation at all, not even the clearing below.
                if (!widget.haveLogin) {
                    return
                }
                // Kinds other than 0 and 1 must be given a Float; any other argument fails this
                // cast.
                val value = input as Float
                with(widget.binding) {
                    // A zero fraction clears both the quantity and the total instead of writing
                    // zeros.
                    if (value == 0f) {
                        quantityInput.setCurrentText("")
                        tvTotalAmount.text = ""
                        return
                    }
                    if (widget.tradeSide) {
                        // When the max-available label is visible, the quote asset's maximum is
                        // used if the widget has that asset, else the pair balance. An empty
                        // balance is read as zero on the next line.
                        val quoteCurrencyAvailable = if (tvMaxAvailable.isVisible) { widget.quoteCurrencyAsset?.maxAvailable ?: widget.currentQuotePairAvailable } else widget.currentQuotePairAvailable
                        val available = quoteCurrencyAvailable.ifEmpty { "0" }
                        // For buy orders that are neither market types nor type 6, total =
                        // available × fraction, with the fraction cut down to two decimals.
                        // Available 1000 and fraction 0.257 give 1000 × 0.25 = 250.
                        if (!widget.isMarketOrderType() && widget.orderType != 6) {
                            tvTotalAmount.setText(
                                MoneyFormatter.formatSplit(
                                    root.context,
                                    available.toBigDecimal().multiply(
                                        value.toString().toBigDecimal().setScale(2, RoundingMode.DOWN)
                                    ),
                                    widget.totalAmountScale,
                                    widget.totalAmountScale,
                                    false,
                                    true,
                                )
                            )
                            val price = priceInput.editText.text.toString()
                            if (price.isNotEmpty() &&
                                price != "--" &&
                                price != "." &&
                                price.toDoubleOrNull() != null &&
                                price.toDouble() > 0.0
                            ) {
                                // Quantity is the total divided by the typed price, rounded down
                                // to the quantity scale: 250 / 20 = 12.5. Without a valid positive
                                // price, the quantity input keeps its old text.
                                val quantity = available.toBigDecimal()
                                    .multiply(value.toString().toBigDecimal().setScale(2, RoundingMode.DOWN))
                                    .divide(
                                        price.toBigDecimal(),
                                        widget.quantityScale,
                                        RoundingMode.DOWN
                                    )
                                quantityInput.editText.setText(MoneyFormatter.formatSplit(root.context, quantity, widget.quantityScale, widget.quantityScale, false, true))
                            }
                        } else if (widget.orderType == 6) {
                            val totalAmount = available.toBigDecimal().multiply(value.toString().toBigDecimal().setScale(2, RoundingMode.DOWN))
                            // Order type 6 writes into the quantity input. It puts in the quote
                            // total divided by the latest price when the advanced limit-price
                            // option is on and that price is usable and non-zero, else the quote
                            // total itself.
                            if (advancedOptions.executedAtLimitPrice && widget.latestSymbolPrice.isNotEmpty() && widget.latestSymbolPrice != "--" && widget.latestSymbolPrice.toDoubleOrNull() != null && widget.latestSymbolPrice.toBigDecimal().compareTo(BigDecimal.ZERO) != 0) {
                                quantityInput.editText.setText(
                                    MoneyFormatter.formatSplit(
                                        root.context,
                                        totalAmount.divide(
                                            widget.latestSymbolPrice.toBigDecimal(),
                                            widget.quantityScale,
                                            RoundingMode.DOWN
                                        ),
                                        widget.quantityScale,
                                        widget.quantityScale
                                    )
                                )
                            } else {
                                quantityInput.editText.setText(MoneyFormatter.formatSplit(root.context, totalAmount, widget.quantityScale, widget.quantityScale))
                            }
                        } else {
                            // Market order types other than 6 put the quote total into the
                            // quantity input at the total-amount scale, not a base quantity.
                            val totalAmount = available.toBigDecimal().multiply(value.toString().toBigDecimal().setScale(2, RoundingMode.DOWN))
                            quantityInput.editText.setText(
                                MoneyFormatter.formatSplit(
                                    root.context,
                                    totalAmount,
                                    widget.totalAmountScale,
                                    widget.totalAmountScale,
                                )
                            )
                        }
                    } else {
                        // On the sell side the fraction applies to the base balance, chosen the
                        // same way as the quote balance above, and the result goes into the
                        // quantity input.
                        val baseCurrencyAvailable = if (tvMaxAvailable.isVisible) {
                            widget.baseCurrencyAsset?.maxAvailable
                                ?: widget.currentBaseCurrencyAvailable
                        } else widget.currentBaseCurrencyAvailable
                        val price = priceInput.editText.text.toString()
                        val totalAmount = baseCurrencyAvailable.ifEmpty { "0" }.toBigDecimal().multiply(value.toString().toBigDecimal().setScale(2, RoundingMode.DOWN))
                        quantityInput.editText.setText(
                            MoneyFormatter.formatSplit(
                                root.context,
                                totalAmount,
                                widget.quantityScale,
                                widget.quantityScale,
                            )
                        )
                        // Total = typed price × sold quantity, so price 20 and quantity 12.5 give
                        // 250. An invalid or non-positive price leaves the total field unchanged.
                        if (price.isNotEmpty() && price != "--" && price.toDoubleOrNull() != null && price.toDouble() > 0.0) {
                            val quantity = if (price == ".") "0" else price
                            tvTotalAmount.setText(
                                MoneyFormatter.formatSplit(
                                    root.context,
                                    quantity.toBigDecimal().multiply(
                                        totalAmount
                                    ),
                                    widget.totalAmountScale,
                                    widget.totalAmountScale,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
