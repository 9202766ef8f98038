/*
 * Stop-price field built on PlusMinusEditText. It inflates its layout into itself and hands the
 * inflated edit text and both step buttons to the base class through overridden properties.
 * currentEnabled switches all three views together, and currentIsPercent tells percent input from
 * plain input.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.velrivex.design.view.PlusMinusEditText
import com.obvator.poloniex.databinding.NtsTradeStopPriceEditTextBinding

class NTSTradeStopPriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlusMinusEditText(context, attrs, defStyleAttr) {

    override val incrementButton: View

    override val decrementButton: ImageView

    override val backgroundRes: Int
        get() = -1

    override val editText: EditText

    /**
     * The overridden vals are assigned here, so they are ready before any code declared below
     * reads them.
     */
    init {
        val binding = NtsTradeStopPriceEditTextBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.tradeStopPriceEditText
        incrementButton = binding.tradeStopPriceIncrementButton
        decrementButton = binding.tradeStopPriceDecrementButton
    }

    /**
     * The initial true goes straight into the backing field without running the setter, so the
     * views keep their layout's enabled state until the first assignment.
     */
    var currentEnabled: Boolean = true
        set(value) {
            incrementButton.isEnabled = value
            decrementButton.isEnabled = value
            editText.isEnabled = value
            field = value
        }

    val currentIsPercent: Boolean
        get() = text.contains("%")
}
