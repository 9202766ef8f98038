/*
 * Shows a bottom sheet where the user enters a grid trigger price and picks whether it refers to
 * the mark or the last price, then returns both through onConfirm. Every edit of the price field
 * runs validation in the text watcher. The text is parsed, checked against zero, and checked
 * against the optional take-profit and stop-loss limits according to triggerType. The outcome goes
 * through setErrorMessage, which stores it in errorMessage and shows or hides the error view. The
 * confirm button is enabled only while that stored message is null or empty.
 */
package com.obvator.poloniex.main.strategy.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyGridTriggerSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.utils.CashierInputFilter

class StrategyGridTriggerSheet(
    private val context: Context,
    price: String?,
    maxDecimals: Int?,
    isMarkPrice: Boolean?,
    private val triggerType: Int,
    private val takeProfit: String?,
    private val stopLoss: String?,
    private val onConfirm: (markType: Boolean, price: String) -> Unit,
) {
    /**
     * Exposed so the caller can show the sheet; the close and confirm buttons here only hide it.
     */
    val bottomSheet: ExpandableBottomSheetDialog = ExpandableBottomSheetDialog(context)

    private val binding: StrategyGridTriggerSheetBinding

    /**
     * Holds the message currently shown under the field; null means the input is valid, and it
     * drives the confirm button's enabled state.
     */
    private var errorMessage: String? = null


    init {
        binding = StrategyGridTriggerSheetBinding.inflate(LayoutInflater.from(context))
        bottomSheet.setContentView(binding.root)
        // Looks up the sheet's container view and, when it is found, makes its background
        // transparent; when the id is absent nothing changes.
        bottomSheet.findViewById<View>(com.obvator.poloniex.R.id.design_bottom_sheet)
            ?.let { bottomSheet.setBackgroundColorFromDialog(android.R.color.transparent, it) }
        bottomSheet.setCanceledOnTouchOutside(true)

        // A missing precision falls back to two decimals for the input filter.
        val decimals = maxDecimals ?: 2
        binding.etPrice.filters = arrayOf(CashierInputFilter(decimals))
        // The watcher is attached before the initial price is set below, so a preset value is
        // validated straight away.
        binding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val stopLossPrice = stopLoss
                val takeProfitPrice = takeProfit
                val context = context
                val binding = binding
                val triggerInput = binding.etPrice.text.toString()
                // Collects the result of the range checks. It shadows the field, which is why the
                // button state is read from the field through the qualified this.
                var errorMessage: String? = null
                if (triggerInput.isEmpty()) {
                    setErrorMessage(null)
                } else {
                    val trigger = try {
                        triggerInput.toDouble()
                    } catch (e: Exception) {
                        setErrorMessage(context.getString(R.string.input_error_illegal_input))
                        // An unparsable number stops here with the illegal-input error, so the
                        // range checks never run on it.
                        binding.positiveButton.isEnabled = this@StrategyGridTriggerSheet.errorMessage.isNullOrEmpty()
                        return
                    }
                    // Trigger type: 0 = both directions, 1 = long, 2 = short
                    when {
                        // Zero or a negative trigger is rejected before any direction check.
                        trigger <= 0.0 -> {
                            errorMessage = context.getString(R.string.input_error_trigger_less_than_zero, "0")
                        }
                        // Only the first failed limit is reported, because the stop-loss check
                        // sits in an else branch. For example, with type 0, take profit 110 and
                        // stop loss 90, a trigger of 120 fails the take-profit check, 80 fails the
                        // stop-loss check, and 100 passes.
                        triggerType == 0 -> {
                            if (!takeProfitPrice.isNullOrEmpty() && trigger > takeProfitPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_both_trigger_max_than_tp)
                            } else if (!stopLossPrice.isNullOrEmpty() && trigger < stopLossPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_both_trigger_less_than_sl)
                            }
                        }
                        triggerType == 1 -> {
                            if (!takeProfitPrice.isNullOrEmpty() && trigger > takeProfitPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_long_trigger_max_than_tp)
                            } else if (!stopLossPrice.isNullOrEmpty() && trigger < stopLossPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_long_trigger_less_than_sl)
                            }
                        }
                        // The short direction reverses both comparisons. With take profit 90 and
                        // stop loss 110, a trigger of 85 is below the take profit, 115 is above
                        // the stop loss, and both are rejected.
                        triggerType == 2 -> {
                            if (!takeProfitPrice.isNullOrEmpty() && trigger < takeProfitPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_short_trigger_less_than_tp)
                            } else if (!stopLossPrice.isNullOrEmpty() && trigger > stopLossPrice.toDouble()) {
                                errorMessage = context.getString(R.string.input_error_short_trigger_max_than_sl)
                            }
                        }
                    }
                    // This is null when no check failed, which clears any earlier message.
                    setErrorMessage(errorMessage)
                }
                binding.positiveButton.isEnabled = this@StrategyGridTriggerSheet.errorMessage.isNullOrEmpty()
            }
        })

        // Setting the text fires the watcher above.
        price?.let { binding.etPrice.setText(it) }
        // A selected button means mark price, and the label follows the selection.
        isMarkPrice?.let { isMarkPrice ->
            binding.btnPrice.isSelected = isMarkPrice
            binding.btnPrice.setText(if (!isMarkPrice) R.string.last_price else R.string.mark_price)
        }

        binding.btnPrice.setOnClickListener {
            // Toggling only flips the label; it does not rerun validation.
            binding.btnPrice.isSelected = !binding.btnPrice.isSelected
            binding.btnPrice.setText(if (!binding.btnPrice.isSelected) R.string.last_price else R.string.mark_price)
        }
        binding.closeButton.setOnClickListener { bottomSheet.hide() }
        // Sends the selection state and the raw field text, which can be empty, then hides the
        // sheet.
        ViewUtils.onClick(binding.positiveButton) {
            val markType = binding.btnPrice.isSelected
            val triggerPrice = binding.etPrice.text.toString()
            onConfirm.invoke(markType, triggerPrice)
            bottomSheet.hide()
        }
    }

    fun setErrorMessage(message: String?) {
        // Views are touched only when the message changes; a null or empty message hides the error
        // view.
        if (errorMessage != message) {
            errorMessage = message
            binding.tvErrorMessage.let { errorView ->
                if (!message.isNullOrEmpty()) {
                    errorView.isVisible = true
                    errorView.setText(message)
                } else {
                    errorView.isVisible = false
                }
            }
        }
    }
}
