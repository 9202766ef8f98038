/*
 * Form for a trailing stop order with a price delta input, a track delta input and a limit-price
 * checkbox. Quote currency, precision and the enabled state are pushed to both inputs through
 * setters. Checkbox changes are forwarded to a single caller-supplied action.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetTrailingStopControlBinding

class TrailingStopControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = WidgetTrailingStopControlBinding.inflate(LayoutInflater.from(context), this)

    val etTrack get() = binding.etTrack
    /**
     * Read live from the checkbox each time; no separate flag is stored.
     */
    val executedAtLimitPrice get() = binding.cbLimit.isChecked

    /**
     * Null until setExecutedAtLimitPriceChangeAction is called, so toggles before then are not
     * reported.
     */
    private var executedAtLimitPriceChangeAction: ((Boolean) -> Unit)? = null

    /**
     * Both deltas are the inputs' current text, read on every access.
     */
    val priceDelta get() = binding.etPrice.getCurrentText()
    val trackDelta get() = binding.etTrack.getCurrentText()

    var quoteCurrency = ""
        set(value) {
            field = value
            binding.etPrice.quoteCurrency = value
            binding.etTrack.quoteCurrency = value
        }

    /**
     * Enables or disables both inputs, the checkbox and its title together.
     */
    var currentEnable = true
        set(value) {
            field = value
            binding.etPrice.currentEnabled = value
            binding.etTrack.currentEnabled = value
            binding.cbLimit.isEnabled = value
            binding.tvLimitTitle.isEnabled = value
        }

    init {
        val priceHint = context.getString(R.string.price_delta)
        binding.etPrice.hintString = priceHint
        val trackHint = context.getString(R.string.track_delta)
        binding.etTrack.hintString = trackHint
        binding.cbLimit.setOnCheckedChangeListener { _, isChecked ->
            executedAtLimitPriceChangeAction?.invoke(isChecked)
        }

        binding.tvLimitTitle.setOnClickListener {
            // Toggling the checkbox also fires its checked-change listener, so a tap on the title
            // reaches the action like a tap on the box.
            binding.cbLimit.isChecked = !binding.cbLimit.isChecked
        }
    }

    fun setExecutedAtLimitPriceChangeAction(action: (Boolean) -> Unit) {
        executedAtLimitPriceChangeAction = action
    }

    /**
     * If the box was checked, unchecking it reports false to the action. The price input is hidden
     * afterwards.
     */
    fun clear() {
        binding.etTrack.setCurrentText("")
        binding.etPrice.setCurrentText("")
        binding.etTrack.binding.rgPercent.clearCheck()
        binding.etPrice.binding.rgPercent.clearCheck()
        binding.cbLimit.isChecked = false
        binding.etPrice.visibility = View.GONE
    }

    fun setPrecision(precision: Int) {
        binding.etTrack.priceScale = precision
        binding.etPrice.priceScale = precision
    }


}
