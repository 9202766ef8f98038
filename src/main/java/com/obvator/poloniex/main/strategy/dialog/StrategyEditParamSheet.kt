/*
 * Builds and drives a bottom-sheet dialog for editing a strategy bot's take-profit and stop-loss
 * prices. It also shows a read-only price range and a colour-coded profit rate. The constructor
 * inflates the layout, labels the fields by side, fills in starting values, wires last/mark price
 * toggles for the trigger, take-profit and stop-loss, and attaches text watchers. Each edit to a
 * price field runs its validator, which compares the number against the trigger price or, if there
 * is none, the mark or last price held in the mutable fields. The validator records the result
 * through showTpError or showSlError, then updateConfirmEnabled recomputes whether confirm is
 * enabled, and confirming hands the raw texts and toggle states to onConfirm.
 */
package com.obvator.poloniex.main.strategy.dialog

import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyEditParamSheetBinding
import com.obvator.poloniex.main.strategy.detail.StrategyBotEditParamsHandler
import com.obvator.poloniex.utils.CashierInputFilter

/**
 * The three nullable Boolean flags must be non-null at construction, because init dereferences
 * each with !!. The nullable prices may be null, which leaves their fields as laid out. side picks
 * labels and comparison direction for 0, 1 and 2; any other value keeps the layout labels and
 * makes both validators just refresh the confirm button.
 */
class StrategyEditParamSheet(
    val context: Context,
    minPrice: String,
    maxPrice: String,
    profitRate: Double,
    val side: Int,
    val precision: Int,
    val triggerPrice: String?,
    triggerUsesMarkPrice: Boolean?,
    profitPrice: String?,
    profitUsesMarkPrice: Boolean?,
    lossPrice: String?,
    lossUsesMarkPrice: Boolean?,
    triggerEditable: Boolean,
    onConfirm: StrategyBotEditParamsHandler
) {
    /**
     * Created in the property initializer, before init runs, so init can set its content; showing
     * the dialog is left to whoever holds this instance.
     */
    val dialog = ExpandableBottomSheetDialog(context)
    val binding: StrategyEditParamSheetBinding
    /**
     * Reference prices kept as strings and null until a caller sets them; while they are null or
     * empty and no trigger price is given, validation reports no error. Setting them does not
     * re-run validation; the next edit of a price field does.
     */
    var lastPrice: String? = null
    var markPrice: String? = null
    /**
     * Current error text per field, read by updateConfirmEnabled and used by showTpError and
     * showSlError to skip repeated messages; null or empty means no error.
     */
    var tpErrorMessage: String? = null
    var slErrorMessage: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.strategy_edit_param_sheet, null, false)
        binding = StrategyEditParamSheetBinding.bind(view)
        dialog.setContentView(binding.root)
        // Makes the sheet container transparent so the layout's own background shows; skipped when
        // the dialog has no view with that id.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
        dialog.setCanceledOnTouchOutside(true)

        ViewUtils.onClick(binding.closeButton) { dialog.dismiss() }

        // Side 0 gets high/low stop labels, sides 1 and 2 get take-profit/stop-loss labels; the
        // validators below still treat each side separately.
        when (side) {
            0 -> {
                binding.tvTakeProfitTitle.setText(R.string.bot_stop_high_price)
                binding.etProfitPrice.setHint(R.string.bot_stop_high_price)
                binding.tvStopLossTitle.setText(R.string.bot_stop_low_price)
                binding.etLossPrice.setHint(R.string.bot_stop_low_price)
            }

            1, 2 -> {
                binding.tvTakeProfitTitle.setText(R.string.take_profit)
                binding.etProfitPrice.setHint(R.string.take_profit_price)
                binding.tvStopLossTitle.setText(R.string.stop_loss)
                binding.etLossPrice.setHint(R.string.stop_loss_price)
            }
        }

        val colorGain = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
        val colorLoss = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)

        // A profitRate of exactly 0 counts as a gain and is drawn in the green line colour.
        if (profitRate >= 0) {
            binding.tvProfitRate.setTextColor(colorGain)
        } else {
            binding.tvProfitRate.setTextColor(colorLoss)
        }

        // The range is shown as passed in, with a fixed USDT suffix and no reformatting.
        binding.tvRange.text = "$minPrice - $maxPrice USDT"
        binding.tvProfitRate.text = FormatUtils.formatSignedPercent(profitRate, true)
        // Starting values are set before the text watchers are attached near the end of init, so
        // they are not validated and the confirm button keeps its layout state until the user
        // edits a field.
        if (triggerPrice != null) {
            binding.etTriggerPrice.setText(triggerPrice)
        }
        // Text and selection start paired, with selected meaning mark price. Each click picks the
        // new text from the current text and the new selection from the current selection, so both
        // flip together.
        binding.btnTriggerPrice.setSelected(triggerUsesMarkPrice!!)
        binding.btnTriggerPrice.setText(if (binding.btnTriggerPrice.isSelected) R.string.mark_price else R.string.last_price)
        binding.btnTriggerPrice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (((view as? android.widget.TextView)?.getText()?.equals(
                        context.getString(
                            R.string.last_price
                        )
                    ) == true)
                ) {
                    binding.btnTriggerPrice.setText(R.string.mark_price)
                } else {
                    binding.btnTriggerPrice.setText(R.string.last_price)
                }
                binding.btnTriggerPrice.setSelected(!view.isSelected)
            }
        })
        // triggerPrice is fixed at construction, so validation keeps comparing against the
        // original value whatever this field shows.
        if (!triggerEditable) {
            binding.etTriggerPrice.setEnabled(false)
            binding.btnTriggerPrice.setEnabled(false)
        }

        if (profitPrice != null) {
            binding.etProfitPrice.setText(profitPrice)
        }
        binding.btnProfitPrice.setSelected(profitUsesMarkPrice!!)
        binding.btnProfitPrice.setText(if (binding.btnProfitPrice.isSelected) R.string.mark_price else R.string.last_price)
        binding.btnProfitPrice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (((view as? android.widget.TextView)?.getText()?.equals(
                        context.getString(
                            R.string.last_price
                        )
                    ) == true)
                ) {
                    binding.btnProfitPrice.setText(R.string.mark_price)
                } else {
                    binding.btnProfitPrice.setText(R.string.last_price)
                }
                binding.btnProfitPrice.setSelected(!view.isSelected)
            }
        })

        if (lossPrice != null) {
            binding.etLossPrice.setText(lossPrice)
        }
        // This toggle tests for the mark-price text rather than the last-price text, which gives
        // the same flip as the other two while the text is one of those two strings.
        binding.btnLossPrice.setSelected(lossUsesMarkPrice!!)
        binding.btnLossPrice.setText(if (binding.btnLossPrice.isSelected) R.string.mark_price else R.string.last_price)
        binding.btnLossPrice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (((view as? android.widget.TextView)?.getText()?.equals(
                        context.getString(
                            R.string.mark_price
                        )
                    ) == true)
                ) {
                    binding.btnLossPrice.setText(R.string.last_price)
                } else {
                    binding.btnLossPrice.setText(R.string.mark_price)
                }
                binding.btnLossPrice.setSelected(!view.isSelected)
            }
        })

        // Both editable price fields share a filter built from precision; the trigger field gets
        // none here.
        binding.etProfitPrice.setFilters(arrayOf<InputFilter>(CashierInputFilter(precision)))
        binding.etLossPrice.setFilters(arrayOf<InputFilter>(CashierInputFilter(precision)))
        // Validation runs after every text change, so each keystroke refreshes the error text and
        // the confirm button.
        binding.etProfitPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateTakeProfit()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.etLossPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateStopLoss()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Confirm passes the take-profit and stop-loss prices as typed, each with whether it uses
        // the mark price. The button being disabled is the only guard against errors.
        ViewUtils.onClick(binding.positiveButton) {
            // The dialog is not dismissed here; it closes only through the close button, a touch
            // outside, or whatever the handler does.
            onConfirm(binding.etProfitPrice.text.toString(), binding.btnProfitPrice.isSelected, binding.etLossPrice.text.toString(), binding.btnLossPrice.isSelected)
        }
    }

    /**
     * Empty fields carry no error, so confirm stays enabled with one or both prices blank.
     */
    fun updateConfirmEnabled() {
        val view = binding.positiveButton
        view.isEnabled = (slErrorMessage.isNullOrEmpty() && tpErrorMessage.isNullOrEmpty())
    }

    fun validateStopLoss() {
        val lossPriceValue = binding.etLossPrice.text.toString()
        // A blank field clears the error, so leaving stop-loss empty is accepted.
        if (lossPriceValue.isEmpty()) {
            showSlError(null)
            updateConfirmEnabled()
            return
        }
        // Text that Double parsing rejects, such as a lone ".", shows the illegal-input error and
        // stops before any comparison.
        val lossPrice = try {
            lossPriceValue.toDouble()
        } catch(e: Exception) {
            showSlError(context.getString(R.string.input_error_illegal_input))
            updateConfirmEnabled()
            return
        }
        val compareMarkPrice = binding.btnLossPrice.isSelected
        val compareTriggerPrice = !triggerPrice.isNullOrEmpty()
        // A set trigger price takes precedence over the mark or last price
        val compareToPrice = if (compareTriggerPrice) triggerPrice else if (compareMarkPrice) markPrice else lastPrice
        var errorMessage: String? = null
        // Sides 0 and 1 require stop-loss strictly below the comparison price; side 2 requires it
        // strictly above. Example for side 1 with no trigger, mark selected and markPrice "100":
        // typing 105 gives 105 >= 100, so the mark-price message shows, and typing 95 clears it.
        when (side) {
            0 -> {
                if (!compareToPrice.isNullOrEmpty() && lossPrice >= compareToPrice.toDouble()) {
                    errorMessage = if (compareTriggerPrice) {
                        context.getString(R.string.input_error_both_sl_bigger_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_both_sl_bigger_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_both_sl_bigger_than_last_price)
                        }
                    }
                }
                // An errorMessage still null here clears any earlier stop-loss error.
                showSlError(errorMessage)
            }
            1 -> {
                if (!compareToPrice.isNullOrEmpty() && lossPrice >= compareToPrice.toDouble()) {
                    errorMessage = if (compareTriggerPrice) {
                        context.getString(R.string.input_error_long_sl_bigger_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_long_sl_bigger_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_long_sl_bigger_than_last_price)
                        }
                    }
                }
                showSlError(errorMessage)
            }
            2 -> {
                if (!compareToPrice.isNullOrEmpty() && lossPrice <= compareToPrice.toDouble()) {
                    errorMessage = if(compareTriggerPrice) {
                        context.getString(R.string.input_error_short_sl_less_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_short_sl_less_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_short_sl_less_than_last_price)
                        }
                    }
                }
                showSlError(errorMessage)
            }
        }
        updateConfirmEnabled()
    }

    /**
     * Mirrors validateStopLoss with the directions swapped: for sides 0 and 1 take-profit must be
     * strictly above the comparison price, and for side 2 strictly below it.
     */
    fun validateTakeProfit() {
        val profitPriceValue = binding.etProfitPrice.text.toString()
        if (profitPriceValue.isEmpty()) {
            showTpError(null)
            updateConfirmEnabled()
            return
        }
        val profitPrice = try {
            profitPriceValue.toDouble()
        } catch(e: Exception) {
            showTpError(context.getString(R.string.input_error_illegal_input))
            updateConfirmEnabled()
            return
        }
        val compareMarkPrice = binding.btnProfitPrice.isSelected
        val compareTriggerPrice = !triggerPrice.isNullOrEmpty()
        // A set trigger price takes precedence over the mark or last price
        val compareToPrice = if (compareTriggerPrice) triggerPrice else if (compareMarkPrice) markPrice else lastPrice
        var errorMessage: String? = null
        when (side) {
            0 -> {
                if (!compareToPrice.isNullOrEmpty() && profitPrice <= compareToPrice.toDouble()) {
                    errorMessage = if (compareTriggerPrice) {
                        context.getString(R.string.input_error_both_tp_less_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_both_tp_less_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_both_tp_less_than_last_price)
                        }
                    }
                }
                showTpError(errorMessage)
            }
            1 -> {
                if (!compareToPrice.isNullOrEmpty() && profitPrice <= compareToPrice.toDouble()) {
                    errorMessage = if (compareTriggerPrice) {
                        context.getString(R.string.input_error_long_tp_less_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_long_tp_less_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_long_tp_less_than_last_price)
                        }
                    }
                }
                showTpError(errorMessage)
            }
            2 -> {
                // Example for side 2 with triggerPrice "90": take-profit 95 gives 95 >= 90, so the
                // trigger-price message appears even with mark price selected, because a trigger
                // price overrides the toggle.
                if (!compareToPrice.isNullOrEmpty() && profitPrice >= compareToPrice.toDouble()) {
                    errorMessage = if(compareTriggerPrice) {
                        context.getString(R.string.input_error_short_tp_bigger_than_trigger_price)
                    } else {
                        if(compareMarkPrice) {
                            context.getString(R.string.input_error_short_tp_bigger_than_mark_price)
                        } else {
                            context.getString(R.string.input_error_short_tp_bigger_than_last_price)
                        }
                    }
                }
                showTpError(errorMessage)
            }
        }
        updateConfirmEnabled()
    }

    /**
     * Returns early when the message equals the stored one, so repeated validations don't touch
     * the view. The stored value starts as null, so a first call with null leaves the error view
     * at its layout visibility.
     */
    fun showSlError(message: String?) {
        if(message == slErrorMessage) {
            return
        }
        slErrorMessage = message
        // Null and empty both hide the view, while the stored value keeps exactly what was passed.
        if(message.isNullOrEmpty()) {
            binding.tvSlErrorMessage.visibility = View.GONE
        } else {
            binding.tvSlErrorMessage.visibility = View.VISIBLE
            binding.tvSlErrorMessage.text = message
        }

    }

    /**
     * Same handling as showSlError, applied to the take-profit error view and tpErrorMessage.
     */
    fun showTpError(message: String?) {
        if(message == tpErrorMessage) {
            return
        }
        tpErrorMessage = message
        if(message.isNullOrEmpty()) {
            binding.tvTpErrorMessage.visibility = View.GONE
        } else {
            binding.tvTpErrorMessage.visibility = View.VISIBLE
            binding.tvTpErrorMessage.text = message
        }

    }
}
