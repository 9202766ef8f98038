/*
 * Wraps a numeric input and a trailing label in a rounded background whose color tracks focus and
 * the enabled flag. The focus listener and updateBackground apply the same rule: a focused or
 * disabled field draws the disabled-input theme color, otherwise the normal one, with the radius
 * taken from backgroundRadius. Every text change is forwarded to textChangeAction and then
 * restyled through NTSTradeHelper. applyPrecision and setSpotPrecision choose the keyboard type
 * and a PointLengthFilter for a precision, while the remaining setters adjust label, hint, padding
 * and radius.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.PointLengthFilter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetFutureInputEtBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils

class FutureInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetFutureInputEtBinding
    /**
     * Receives the text after each edit, before NTSTradeHelper restyles the field.
     */
    private var textChangeAction: ((String) -> Unit)? = null
    /**
     * Read from the design_half_grid_unit dimension in init. bgRadius can replace it and redraws
     * the background at once.
     */
    private var backgroundRadius: Float = 0f
    private var focusChangeAction: ((Boolean) -> Unit)? = null
    /**
     * Assigned in init before either listener is attached, since the focus listener and
     * setSpotPrecision go through it.
     */
    val editText: EditText
    /**
     * Backing value for currentEnabled; both background rules read it to choose the disabled color
     * when the field is not focused.
     */
    private var enabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_future_input_et, this)
        binding = WidgetFutureInputEtBinding.bind(this)
        backgroundRadius = context.resources.getDimension(R.dimen.design_half_grid_unit)
        editText = binding.etInput
        val backgroundColor = getThemeColor(
            R.attr.design_inputNormalBackground, context, R.color.design_GRY200
        )
        background = DrawableUtils.createRoundedDrawable(
            backgroundRadius,
            backgroundColor
        )
        // The callback runs first, then the background is redrawn from the field's focus state.
        // This repeats the rule in updateBackground, so a change to one needs the same change in
        // the other.
        editText.setOnFocusChangeListener { view, b ->
            focusChangeAction?.invoke(b)
            val input = binding.etInput
            val context = binding.root.context
            if (input.hasFocus()) {
                val backgroundColor = getThemeColor(
                    R.attr.design_inputDisabledBackground, context, R.color.design_GRY400
                )
                background = DrawableUtils.createRoundedDrawable(
                    backgroundRadius,
                    backgroundColor
                )
            } else {
                if (!enabled) {
                    val backgroundColor = getThemeColor(
                        R.attr.design_inputDisabledBackground, context, R.color.design_GRY400
                    )
                    background = DrawableUtils.createRoundedDrawable(
                        backgroundRadius,
                        backgroundColor
                    )
                } else {
                    val backgroundColor = getThemeColor(
                        R.attr.design_inputNormalBackground, context, R.color.design_GRY200
                    )
                    background = DrawableUtils.createRoundedDrawable(
                        backgroundRadius,
                        backgroundColor
                    )
                }
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs for programmatic setText as well as typing, so the currentText setter also
            // triggers the callback and the restyling.
            override fun afterTextChanged(p0: Editable?) {
                textChangeAction?.invoke(p0.toString())
                val input = binding.etInput
                NTSTradeHelper.updateInputStyle(input, false)
            }
        })
    }

    /**
     * Focus wins over the enabled flag: a focused field gets the disabled-input color, with GRY400
     * as fallback, whether it is enabled or not.
     */
    fun updateBackground() {
        val input = binding.etInput
        val context = binding.root.context
        if (input.hasFocus()) {
            val backgroundColor = getThemeColor(
                R.attr.design_inputDisabledBackground, context, R.color.design_GRY400
            )
            background = DrawableUtils.createRoundedDrawable(
                backgroundRadius,
                backgroundColor
            )
        } else {
            if (!enabled) {
                val backgroundColor = getThemeColor(
                    R.attr.design_inputDisabledBackground, context, R.color.design_GRY400
                )
                background = DrawableUtils.createRoundedDrawable(
                    backgroundRadius,
                    backgroundColor
                )
            } else {
                val backgroundColor = getThemeColor(
                    R.attr.design_inputNormalBackground, context, R.color.design_GRY200
                )
                background = DrawableUtils.createRoundedDrawable(
                    backgroundRadius,
                    backgroundColor
                )
            }
        }
    }

    fun setTextChangeAction(action: (String) -> Unit) {
        textChangeAction = action
    }

    fun setFocusChangeAction(action: (Boolean) -> Unit) {
        focusChangeAction = action
    }

    /**
     * Precision 0 or below allows digits only. Above 0 a decimal point is allowed, and showDecimal
     * true also allows a sign; for example, precision 4 with showDecimal false gives a decimal
     * keyboard without minus. The new filter replaces any others on the field.
     */
    fun applyPrecision(precision: Int, showDecimal: Boolean) {
        if (precision <= 0) {
            binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            if (!showDecimal) {
                binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
        binding.etInput.filters = arrayOf(
            PointLengthFilter(precision)
        )
    }

    /**
     * Works like applyPrecision without the signed option. The filter's second argument is
     * precision plus 12, for example 14 for precision 2.
     */
    fun setSpotPrecision(precision: Int) {
        if (precision <= 0) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        editText.filters = arrayOf(
            PointLengthFilter(precision, precision + 12)
        )
    }

    fun setFlagText(text: String) {
        binding.tvFlag.text = text
    }

    /**
     * Sets the left padding and resets top, right and bottom padding to zero.
     */
    fun setCustomPaddingStart(paddingInPixels: Int) {
        editText.setPadding(paddingInPixels, 0, 0, 0)
    }

    fun setFlagMarginEndDistance(distance: Int) {
        // The cast throws ClassCastException unless tvFlag's layout params are ConstraintLayout
        // ones. The params object is changed in place.
        val layoutParams = binding.tvFlag.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = distance
    }

    fun setFlagFont(typeface: Typeface) {
        binding.tvFlag.typeface = typeface
    }

    fun setHintText(text: String) {
        binding.etInput.hint = text
    }

    var bgRadius: Float
        get() = backgroundRadius
        set(radius) {
            backgroundRadius = radius
            updateBackground()
        }

    var currentText: String
        get() {
            return binding.etInput.text.toString()
        }
        set(text) {
            binding.etInput.setText(text)
        }

    /**
     * Toggles only the input and the label, not this container. The field is stored before
     * updateBackground runs, so the new state picks the color.
     */
    var currentEnabled: Boolean
        get() {
            return enabled
        }
        set(enabled) {
            binding.etInput.isEnabled = enabled
            binding.tvFlag.isEnabled = enabled
            this.enabled = enabled
            updateBackground()
        }
}
