/*
 * Shows a bottom sheet for entering a take-profit and a stop-loss price, each with its own
 * mark/last toggle, and returns both through onConfirm. Each value is checked against one
 * reference price. That price is triggerPrice when it is non-empty; otherwise it is markPrice or
 * latestPrice, depending on that field's toggle, and those two are known only after updatePrices
 * is called. validateTakeProfit and validateStopLoss store their results in tpErrorMessage and
 * slErrorMessage through the setters, which also show or hide the error views. Each validation
 * ends in updateConfirmEnabled. Field edits, toggle taps and price changes all rerun validation.
 */
package com.obvator.poloniex.main.strategy.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyGridTpSlSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.utils.CashierInputFilter

class StrategyTpslPriceSheet(
    private val context: Context,
    private val triggerType: Int,
    maxDecimals: Int?,
    private val triggerPrice: String?,
    tpInitialPrice: String?,
    tpInitialIsMarkPrice: Boolean?,
    slInitialPrice: String?,
    slInitialIsMarkPrice: Boolean?,
    private val onConfirm: (tp: String?, tpIsMarkPrice: Boolean, sl: String?, slIsMarkPrice: Boolean) -> Unit,
) {
    /**
     * Exposed so the caller can show the sheet; the close and confirm buttons only hide it.
     */
    val bottomSheet: ExpandableBottomSheetDialog = ExpandableBottomSheetDialog(context)

    private val binding: StrategyGridTpSlSheetBinding

    /**
     * Both stay null until updatePrices supplies them. While they are null and there is no trigger
     * price, no range check can fail.
     */
    private var markPrice: String? = null
    private var latestPrice: String? = null

    /**
     * Null means the field is valid; the confirm button needs both to be null or empty.
     */
    private var tpErrorMessage: String? = null
    private var slErrorMessage: String? = null


    init {
        binding = StrategyGridTpSlSheetBinding.inflate(LayoutInflater.from(context))
        bottomSheet.setContentView(binding.root)
        bottomSheet.findViewById<View>(com.obvator.poloniex.R.id.design_bottom_sheet)
            ?.let { bottomSheet.setBackgroundColorFromDialog(android.R.color.transparent, it) }
        bottomSheet.setCanceledOnTouchOutside(true)

        // These are written before the watchers are attached, so preset values are not validated
        // until the first edit, toggle tap or updatePrices call.
        tpInitialPrice?.let { binding.etTakeProfit.setText(it) }
        tpInitialIsMarkPrice?.let { isMarkPrice ->
            binding.btnTpPrice.isSelected = isMarkPrice
            binding.btnTpPrice.setText(if (!isMarkPrice) R.string.last_price else R.string.mark_price)
        }
        slInitialPrice?.let { binding.etStopLoss.setText(it) }
        slInitialIsMarkPrice?.let { isMarkPrice ->
            binding.btnSlPrice.isSelected = isMarkPrice
            binding.btnSlPrice.setText(if (!isMarkPrice) R.string.last_price else R.string.mark_price)
        }

        // Trigger type: 0 = both directions, 1 = long, 2 = short
        when (triggerType) {
            // Directional types use take-profit and stop-loss labels. Type 0 relabels the fields
            // as upper and lower stop prices. Any other value keeps the layout's labels.
            1, 2 -> {
                binding.tvTitle.setText(R.string.stop_limit_label)
                binding.tvTakeProfitTitle.setText(R.string.take_profit)
                binding.etTakeProfit.setHint(R.string.take_profit_price)
                binding.tvStopLossTitle.setText(R.string.stop_loss)
                binding.etStopLoss.setHint(R.string.stop_loss_price)
            }
            0 -> {
                binding.tvTitle.setText(R.string.bot_stop_price)
                binding.tvTakeProfitTitle.setText(R.string.bot_stop_high_price)
                binding.etTakeProfit.setHint(R.string.bot_stop_high_price)
                binding.tvStopLossTitle.setText(R.string.bot_stop_low_price)
                binding.etStopLoss.setHint(R.string.bot_stop_low_price)
            }
        }

        // Each toggle changes which reference price one field uses, and then both fields are
        // revalidated.
        binding.btnTpPrice.setOnClickListener {
            binding.btnTpPrice.isSelected = !binding.btnTpPrice.isSelected
            binding.btnTpPrice.setText(if (!binding.btnTpPrice.isSelected) R.string.last_price else R.string.mark_price)
            validateTakeProfit()
            validateStopLoss()
        }
        binding.btnSlPrice.setOnClickListener {
            binding.btnSlPrice.isSelected = !binding.btnSlPrice.isSelected
            binding.btnSlPrice.setText(if (!binding.btnSlPrice.isSelected) R.string.last_price else R.string.mark_price)
            validateStopLoss()
            validateTakeProfit()
        }

        // Eight decimals are used when no precision is given.
        binding.etTakeProfit.filters = arrayOf(CashierInputFilter(maxDecimals ?: 8))
        binding.etStopLoss.filters = arrayOf(CashierInputFilter(maxDecimals ?: 8))

        binding.etTakeProfit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                validateTakeProfit()
            }
        })
        binding.etStopLoss.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                validateStopLoss()
            }
        })

        binding.closeButton.setOnClickListener {
            bottomSheet.hide()
        }
        // Passes the raw texts, which are empty strings rather than null when a field is blank.
        binding.positiveButton.setOnClickListener {
            val tp = binding.etTakeProfit.text.toString()
            val tpMarkType = binding.btnTpPrice.isSelected
            val sl = binding.etStopLoss.text.toString()
            val slMarkType = binding.btnSlPrice.isSelected
            onConfirm.invoke(tp, tpMarkType, sl, slMarkType)
            bottomSheet.hide()
        }
    }

    private fun updateConfirmEnabled() {
        // One invalid field is enough to disable confirm.
        binding.positiveButton.isEnabled = tpErrorMessage.isNullOrEmpty() && slErrorMessage.isNullOrEmpty()
    }

    private fun validateStopLoss() {
        val context = context
        val slInput = binding.etStopLoss.text.toString()
        // An empty field counts as valid and clears its error.
        if (slInput.isEmpty()) {
            setSlErrorMessage(null)
        } else {
            val sl = try {
                slInput.toDouble()
            } catch (e: Exception) {
                setSlErrorMessage(context.getString(R.string.input_error_illegal_input))
                updateConfirmEnabled()
                // A parse failure leaves the range checks unrun.
                return
            }
            val isMark = binding.btnSlPrice.isSelected
            val hasTrigger = !triggerPrice.isNullOrEmpty()
            // The trigger price takes priority over the toggle. For example, a trigger of "100"
            // with the mark toggle on is compared against 100 even if markPrice is "105". Without
            // a trigger, the toggle picks markPrice or latestPrice, either of which may still be
            // null.
            val price = when {
                hasTrigger -> triggerPrice
                isMark -> markPrice
                else -> latestPrice
            }
            // Each message id names the reference source chosen the same way as price, so the
            // error text matches the value actually compared.
            val msgBothGreater = when {
                hasTrigger -> R.string.input_error_both_sl_bigger_than_trigger_price
                isMark -> R.string.input_error_both_sl_bigger_than_mark_price
                else -> R.string.input_error_both_sl_bigger_than_last_price
            }
            val msgLongGreater = when {
                hasTrigger -> R.string.input_error_long_sl_bigger_than_trigger_price
                isMark -> R.string.input_error_long_sl_bigger_than_mark_price
                else -> R.string.input_error_long_sl_bigger_than_last_price
            }
            val msgShortLess = when {
                hasTrigger -> R.string.input_error_short_sl_less_than_trigger_price
                isMark -> R.string.input_error_short_sl_less_than_mark_price
                else -> R.string.input_error_short_sl_less_than_last_price
            }
            when {
                // Types 0 and 1 need the stop loss strictly below the reference. With a price of
                // 100, both 100 and 101 are rejected, and 99.5 passes.
                triggerType == 0 -> {
                    setSlErrorMessage(
                        if (!price.isNullOrEmpty() && sl >= price.toDouble()) {
                            context.getString(msgBothGreater)
                        } else null
                    )
                }
                triggerType == 1 -> {
                    setSlErrorMessage(
                        if ((!price.isNullOrEmpty() && sl >= price.toDouble())) {
                            context.getString(msgLongGreater)
                        } else null
                    )
                }
                // The short direction needs the stop loss strictly above the reference: with a
                // price of 100, 100 is rejected and 100.5 passes.
                triggerType == 2 -> {
                    setSlErrorMessage(
                        if ((!price.isNullOrEmpty() && sl <= price.toDouble())) {
                            context.getString(msgShortLess)
                        } else null
                    )
                }
            }
        }
        // Reached on every path except the parse failure, which updates the button itself before
        // returning.
        updateConfirmEnabled()
    }

    private fun validateTakeProfit() {
        val context = context
        val tpInput = binding.etTakeProfit.text.toString()
        if (tpInput.isEmpty()) {
            setTpErrorMessage(null)
        } else {
            val tp = try {
                tpInput.toDouble()
            } catch (e: Exception) {
                setTpErrorMessage(context.getString(R.string.input_error_illegal_input))
                updateConfirmEnabled()
                return
            }
            val isMark = binding.btnTpPrice.isSelected
            val hasTrigger = !triggerPrice.isNullOrEmpty()
            // Uses the same reference choice as the stop-loss check, based on this field's own
            // toggle.
            val price = when {
                hasTrigger -> triggerPrice
                isMark -> markPrice
                else -> latestPrice
            }
            val msgBothLess = when {
                hasTrigger -> R.string.input_error_both_tp_less_than_trigger_price
                isMark -> R.string.input_error_both_tp_less_than_mark_price
                else -> R.string.input_error_both_tp_less_than_last_price
            }
            val msgLongLess = when {
                hasTrigger -> R.string.input_error_long_tp_less_than_trigger_price
                isMark -> R.string.input_error_long_tp_less_than_mark_price
                else -> R.string.input_error_long_tp_less_than_last_price
            }
            val msgShortGreater = when {
                hasTrigger -> R.string.input_error_short_tp_bigger_than_trigger_price
                isMark -> R.string.input_error_short_tp_bigger_than_mark_price
                else -> R.string.input_error_short_tp_bigger_than_last_price
            }
            when {
                // Types 0 and 1 need the take profit strictly above the reference: with a price of
                // 100, both 99 and 100 are rejected, and 101 passes.
                triggerType == 0 -> {
                    setTpErrorMessage(
                        if (!price.isNullOrEmpty() && tp <= price.toDouble()) {
                            context.getString(msgBothLess)
                        } else null
                    )
                }
                triggerType == 1 -> {
                    setTpErrorMessage(
                        if ((!price.isNullOrEmpty() && tp <= price.toDouble())) {
                            context.getString(msgLongLess)
                        } else null
                    )
                }
                // The short direction needs the take profit strictly below the reference: with a
                // price of 100, 100 is rejected and 99 passes.
                triggerType == 2 -> {
                    setTpErrorMessage(
                        if ((!price.isNullOrEmpty() && tp >= price.toDouble())) {
                            context.getString(msgShortGreater)
                        } else null
                    )
                }
            }
        }
        updateConfirmEnabled()
    }

    private fun setSlErrorMessage(message: String?) {
        // Views change only when the message differs; a null or empty message hides the error.
        if (slErrorMessage != message) {
            slErrorMessage = message
            binding.tvSlErrorMessage.let { errorView ->
                if (!message.isNullOrEmpty()) {
                    errorView.isVisible = true
                    binding.tvSlErrorMessage.setText(message)
                } else {
                    errorView.isVisible = false
                }
            }
        }
    }

    private fun setTpErrorMessage(message: String?) {
        // Views change only when the message differs; a null or empty message hides the error.
        if (tpErrorMessage != message) {
            tpErrorMessage = message
            binding.tvTpErrorMessage.let { errorView ->
                if (!message.isNullOrEmpty()) {
                    errorView.isVisible = true
                    binding.tvTpErrorMessage.setText(message)
                } else {
                    errorView.isVisible = false
                }
            }
        }
    }

    /**
     * Stores new prices and revalidates only when a value actually changes, so passing the same
     * pair twice does nothing. If both values change, validation runs twice, and the second pass
     * sees both new values. With a trigger price set, these prices are not compared, so the
     * results stay the same.
     */
    fun updatePrices(
        latestPrice: String,
        markPrice: String,
    ) {
        if (this.latestPrice != latestPrice) {
            this.latestPrice = latestPrice
            validateStopLoss()
            validateTakeProfit()
        }
        if (this.markPrice != markPrice) {
            this.markPrice = markPrice
            validateStopLoss()
            validateTakeProfit()
        }
    }
}
