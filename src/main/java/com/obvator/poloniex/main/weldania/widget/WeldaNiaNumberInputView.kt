/*
 * Wraps a single numeric text field plus a two-state mode label in one view for entering a grid
 * value. Every edit, including text set through numberInput, passes through one TextWatcher, which
 * restyles the field, reports the text to inputChangeAction and swaps the rounded background
 * between the theme's active and normal colors. The mode is never stored in a field: gridMode
 * reads it back from tvMode's label, and setGridMode writes that label and then notifies
 * modeChangeAction. setScale replaces the input filter set in init.
 */
package com.obvator.poloniex.main.weldania.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewWeldaNiaNumberInputBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

class WeldaNiaNumberInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child; the binding
     * is public, so callers can reach the inner views directly.
     */
    val binding = ViewWeldaNiaNumberInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called from afterTextChanged with the full current text on every change, including
     * programmatic ones made through numberInput.
     */
    var inputChangeAction: ((String) -> Unit)? = null
    var modeChangeAction: ((Int) -> Unit)? = null

    init {
        binding.etNum.apply {
            // This is only the starting filter; setScale replaces the whole array rather than
            // adding to it.
            filters = arrayOf(PointLengthFilter(8))
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // Starts on the normal background, and the watcher below swaps it as text appears or is
        // cleared; if the theme lacks the attribute, the layout keeps its inflated background.
        binding.layout.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)?.let {
            binding.layout.background =
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4F), it)
        }

        binding.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                NTSTradeHelper.updateInputStyle(binding.etNum, false)
                // The listener runs before the background swap, so it sees the new text while the
                // old background is still shown.
                inputChangeAction?.invoke(s.toString())
                // Any non-empty text counts as active, even a lone '.': typing '5' switches to the
                // active color, and deleting it back to '' restores the normal one.
                if (s.toString().isNotEmpty()) {
                    binding.root.context.getThemeColorOrNull(R.attr.design_inputActiveBackground)?.let {
                        binding.layout.background =
                            DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4F), it)
                    }
                } else {
                    binding.root.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)?.let {
                        binding.layout.background =
                            DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4F), it)
                    }
                }
            }

        })

        binding.tvMode.setOnClickListener {
            // From 2 this goes to 1, and from any other value it goes to 2; going through
            // setGridMode means modeChangeAction is also notified.
            setGridMode(if (gridMode == 2) 1 else 2)
        }
    }

    var numberInput: String
        get() = binding.etNum.text.toString()
        set(value) {
            // setText fires the TextWatcher, so an assignment here also calls inputChangeAction
            // and updates the background.
            binding.etNum.setText(value)
        }

    // 2 = arithmetic grid, 1 = geometric grid
    val gridMode: Int
        get() = if (binding.tvMode.text == binding.root.context.getString(R.string.arithmetic)) {
            // The mode is derived by comparing the label with the localized arithmetic string, so
            // any other label text, including geometric, reads as 1.
            2
        } else {
            1
        }

    /**
     * Any mode other than 2 shows the geometric label; modeChangeAction gets the argument as
     * passed, after the label changes, so gridMode already matches.
     */
    fun setGridMode(mode: Int) {
        if (mode == 2) {
            binding.tvMode.text = binding.root.context.getString(R.string.arithmetic)
        } else {
            binding.tvMode.text = binding.root.context.getString(R.string.geometric)
        }
        modeChangeAction?.invoke(mode)
    }

    fun setHint(hint: String) {
        // This sets tvHint's hint attribute, while the price view sets its text.
        binding.tvHint.hint = hint
    }

    fun setScale(scale: Int) {
        binding.etNum.apply {
            // Drops the filter set in init; for scale 4 the filter is built with 4 and 12.
            filters = arrayOf(PointLengthFilter(scale, scale + 8))
        }
    }

    /**
     * Empty text and a lone "." map to zero.
     */
    val validNumber: BigDecimal
        get() = if (numberInput.isEmpty() || numberInput == ".") BigDecimal.ZERO else BigDecimal(numberInput)

    /**
     * This is renamed on the JVM because the public var inputChangeAction already generates a
     * setInputChangeAction setter with the same signature.
     */
    @JvmName("setInputChangeActionListener")
    fun setInputChangeAction(action: (String) -> Unit) {
        this.inputChangeAction = action
    }

    /**
     * Renamed for the same clash with the setter generated for the public var modeChangeAction.
     */
    @JvmName("setModeChangeActionListener")
    fun setModeChangeAction(action: (Int) -> Unit) {
        this.modeChangeAction = action
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
