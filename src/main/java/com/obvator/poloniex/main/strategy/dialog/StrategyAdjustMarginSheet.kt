/*
 * Builds a bottom sheet where the user enters a margin amount for a strategy bot position. The
 * constructor fills the header tags from side and leverage, shows the available amount and the
 * current liquidation price, and wires the close, available, tab, seek bar, input and confirm
 * controls. Text that is typed or set from the seek bar runs through onInputChanged. That method
 * checks it against availableAmount, sets the error text and the confirm button, and posts the
 * value to handler after a delay. availableAmount is shared state: setAvailableAmount replaces it,
 * and both validation and the seek bar read it.
 */
package com.obvator.poloniex.main.strategy.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyAdjustMarginSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.nts.trade.dialog.DialogDismissListener
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailActionHandler
import com.obvator.poloniex.main.strategy.detail.StrategyBotMarginChangeHandler
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions
import app.strategy.dialog.MarginInputHandler
import app.strategy.dialog.MarginModeListener
import app.strategy.dialog.MarginSheetAction

/**
 * side chooses the tag style: 1 gives the long label in green, 2 the short label in red, and any
 * other value the mid label in orange. canIncreaseAmount is the first available amount, and both
 * amounts go to the tab listener.
 */
class StrategyAdjustMarginSheet(
    val context: Context,
    name: String,
    side: Int,
    multiple: Int,
    val direction: Int,
    canIncreaseAmount: String,
    canReduceAmount: String,
    liqPrice: String,
    val strategyListener: StrategyBotMarginChangeHandler?,
    val detailListener: StrategyBotDetailActionHandler?,
    onConfirm: StrategyBotMarginChangeHandler
) {

    /**
     * Its content view is binding.root, set at the start of init.
     */
    val bottomSheet: ExpandableBottomSheetDialog = ExpandableBottomSheetDialog(context)
    val binding = StrategyAdjustMarginSheetBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * The setter touches the view only when the value really changes, so assigning the same
     * message again does nothing. Null or empty hides the error text; any other value shows it.
     */
    private var errorMessage: String? = null
        set(value) {
            if (field != value) {
                field = value
                if (value.isNullOrEmpty()) {
                    binding.tvErrorMessage.visibility = View.GONE
                } else {
                    binding.tvErrorMessage.visibility = View.VISIBLE
                    binding.tvErrorMessage.text = value
                }
            }
        }

    internal var availableAmount = ""

    /**
     * Messages are handled on the main looper by a MarginInputHandler built around this sheet.
     * onInputChanged clears every pending message before it posts, so at most one posted value is
     * waiting.
     */
    val handler = Handler(
        context.mainLooper,
        MarginInputHandler(
            this
        )
    )

    init {
        bottomSheet.setContentView(binding.root)
        // The background is made transparent only when the dialog's design_bottom_sheet container
        // is found.
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.let {
            bottomSheet.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
        bottomSheet.setCanceledOnTouchOutside(true)
        bottomSheet.setOnDismissListener(
            DialogDismissListener(
                this,
                10
            )
        )
        binding.closeButton.onClick(MarginSheetAction(this, 0))
        val greenColor = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
        val redColor = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)
        val orangeColor = getThemeColor(R.attr.design_orange, context, R.color.design_OR950)
        val greenColor2 =
            getThemeColor(R.attr.design_lightGreenBackgroundColor, context, R.color.design_GRN950Alpha15)
        val redColor2 =
            getThemeColor(
                R.attr.design_light_red900Alpha10__dark_red900Alpha15,
                context,
                R.color.design_RED900Alpha10
            )
        val orangeColor2 = getThemeColor(
            R.attr.design_light_org900Alpha10__dark_org900Alpha15,
            context,
            R.color.design_OR900Alpha10
        )
        binding.tvName.text = name
        when (side) {
            1 -> {
                binding.tvTagBuySell.setText(R.string.contract_long)
                binding.tvTagBuySell.setTextColor(greenColor)
                binding.tvTagMultiple.setTextColor(greenColor)
                binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(greenColor2)
                binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(greenColor2)
            }

            2 -> {
                binding.tvTagBuySell.setText(R.string.contract_short)
                binding.tvTagBuySell.setTextColor(redColor)
                binding.tvTagMultiple.setTextColor(redColor)
                binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(redColor2)
                binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(redColor2)
            }

            else -> {
                binding.tvTagBuySell.setText(R.string.futures_trend_type_mid)
                binding.tvTagBuySell.setTextColor(orangeColor)
                binding.tvTagMultiple.setTextColor(orangeColor)
                binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(orangeColor2)
                binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(orangeColor2)
            }
        }
        // For example, multiple 10 shows "10X".
        binding.tvTagMultiple.text = "${multiple}X"
        binding.tvAvailable.onClick(MarginSheetAction(this, 1))
        binding.rgTab.setOnCheckedChangeListener(MarginModeListener(this, canIncreaseAmount, canReduceAmount))
        // This runs before the text watcher is attached, so availableAmount is already set when
        // onInputChanged can first read it.
        setAvailableAmount(canIncreaseAmount)
        binding.etMargin.filters = arrayOf<InputFilter>(CashierInputFilter(2))
        binding.etMargin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit goes through here, including setText from the seek bar, so slider values
            // are validated like typed ones.
            override fun afterTextChanged(editable: Editable?) {
                onInputChanged()
            }
        })
        // The bar reports the dragged share (0 to 1) of the available amount, and only touches
        // report, so progress set from code never overwrites typed text.
        binding.seekAmount.setOnProgressUpdateListener { progress ->
            run {
                // Formatted to two decimals; for example an available 250 at 0.4 gives 100.00.
                val formattedAmount =
                    FormatUtils.formatWithPattern(
                        (availableAmount.toDoubleOrNull() ?: 0.0) * progress,
                        2,
                        true,
                        true)
                binding.etMargin.setText(formattedAmount)
                // Moves the cursor to the end of the new text so further typing appends.
                binding.etMargin.setSelection(binding.etMargin.text.toString().length)
            }
        }
        // An empty liqPrice shows the placeholder; "1234.5" shows "1234.5 USDT".
        binding.tvCurrentLiqPrice.text =
            if (liqPrice.isNotEmpty()) "$liqPrice USDT" else context.getString(R.string.default_empty_data)
        binding.positiveButton.onClick { AccountLinkingActions(22, onConfirm, this)() }
    }

    /**
     * Empty input clears the error. Otherwise the text is parsed and compared with
     * availableAmount, and the error message depends on the checked tab. For example, with 250
     * available, "300" on rb_increase gives the bigger-than-available message, and on the other
     * tab the bigger-than-margin one. Either way the button is disabled.
     */
    fun onInputChanged() {
        val marginStr = binding.etMargin.text.toString()
        if (marginStr.isEmpty()) {
            errorMessage = null
        } else {
            // Text that does not parse, such as ".", sets the illegal-input error, disables
            // confirm, cancels any pending post, resets the after-liquidation price and returns
            // early.
            val margin = try {
                marginStr.toDouble()
            } catch (e: Exception) {
                errorMessage = context.getString(R.string.input_error_illegal_input)
                binding.positiveButton.isEnabled = false
                handler.removeCallbacksAndMessages(null)
                binding.tvAfterLiqPrice.setText(R.string.default_empty_data)
                return
            }
            val available = availableAmount.toDouble()
            // A margin equal to the available amount passes; only a strictly larger one fails.
            errorMessage = if (margin > available) {
                if (binding.rgTab.checkedRadioButtonId == R.id.rb_increase) {
                    context.getString(R.string.input_error_bigger_than_available)
                } else {
                    context.getString(R.string.input_error_bigger_than_margin)
                }
            } else {
                null
            }
        }
        // Empty input has no error but still leaves confirm disabled.
        binding.positiveButton.isEnabled = errorMessage.isNullOrEmpty() && marginStr.isNotEmpty()
        // Each change cancels the earlier post and resets the after-liquidation price, so a value
        // computed for older text is not left on screen.
        handler.removeCallbacksAndMessages(null)
        binding.tvAfterLiqPrice.setText(R.string.default_empty_data)
        if (!errorMessage.isNullOrEmpty()) {
            return
        }
        // Post the input with a one-second delay so only the last value while typing is handled
        if (marginStr.isNotEmpty() && marginStr != "0") {
            // Only the exact text "0" is skipped. The message carries the raw input string as its
            // obj.
            handler.sendMessageDelayed(handler.obtainMessage(1, marginStr), 1000L)
        }
    }

    /**
     * Stores the amount and shows it to two decimals followed by " USDT". It does not re-run
     * validation, so text already in etMargin is checked against the new amount only on its next
     * edit.
     */
    fun setAvailableAmount(availableAmount: String) {
        this.availableAmount = availableAmount
        com.jallelor.sdk.SdkHelpers.setTextConcat(
            binding.tvAvailable,
            FormatUtils.formatWithPattern(
                availableAmount.toDouble(), 2, true, true),
            " USDT"
        )
    }

}
