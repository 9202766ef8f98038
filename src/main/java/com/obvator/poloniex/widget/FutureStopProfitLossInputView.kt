/*
 * Provides a stop-profit/stop-loss row that switches between two presentations. One is an editable
 * price with a tappable pop label and a unit; the other is a read-only price text. inputMode, set
 * through setInputMode, decides which views are visible and whether taps on the pop label reach
 * popAction. Text changes are forwarded to textChangeAction, and setPrecision configures numeric
 * input.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.utils.PointLengthFilter
import com.obvator.poloniex.databinding.FutureStopProfitLossInputBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class FutureStopProfitLossInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    private val binding = FutureStopProfitLossInputBinding.inflate(LayoutInflater.from(context), this)
    var currentText: String
        get() = binding.etPrice.text.toString()
        set(value) {
            // Goes through setText, so the watcher below fires and textChangeAction receives the
            // new value.
            binding.etPrice.setText(value)
        }

    val editText: EditText
        get() = binding.etPrice
    /**
     * Reads the laid-out width, which is 0 until the view has been measured and laid out.
     */
    val popTextWidth: Int
        get() = binding.tvPop.width
    internal var textChangeAction: ((String) -> Unit)? = null
    internal var popAction: (() -> Unit)? = null
    fun setTextChangeAction(action: (String) -> Unit) {
        this.textChangeAction = action
    }

    fun setPopText(str: String) {
        binding.tvPop.text = str
    }

    fun setUnitText(str: String) {
        binding.tvUnit.text = str
    }

    fun setPriceShowText(str: String) {
        binding.tvPriceShow.text = str
    }

    internal var inputMode = true
    /**
     * Input mode shows the edit field, pop label and unit and hides the display text. Display mode
     * does the reverse, so only one presentation is visible at a time.
     */
    fun setInputMode(input: Boolean) {
        this.inputMode = input
        if (input) {
            binding.etPrice.visibility = View.VISIBLE
            binding.tvPop.visibility = View.VISIBLE
            binding.tvUnit.visibility = View.VISIBLE
            binding.tvPriceShow.visibility = View.GONE
        } else {
            binding.etPrice.visibility = View.GONE
            binding.tvPop.visibility = View.GONE
            binding.tvUnit.visibility = View.GONE
            binding.tvPriceShow.visibility = View.VISIBLE
        }
    }

    fun setPopAction(action: () -> Unit) {
        this.popAction = action
    }

    init {
        binding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                textChangeAction?.invoke(p0.toString())
                NTSTradeHelper.updateInputStyle(binding.etPrice, true)
            }

        })
        binding.tvPop.setOnClickListener {
            // Taps are ignored outside input mode.
            if (inputMode) {
                popAction?.invoke()
            }
        }
    }

    fun setPrecision(precision: Int) {
        // For zero or negative precision only the input type changes, to whole numbers, and any
        // filter set by an earlier call remains. A positive value such as 4 installs a new filter
        // and allows decimals.
        if (precision <= 0) {
            binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.etPrice.filters = arrayOf(PointLengthFilter(precision))
            binding.etPrice.inputType =
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
    }
}
