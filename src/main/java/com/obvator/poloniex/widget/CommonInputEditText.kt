/*
 * Combines an input box, a flag label, a type label and an error hint into one field. Init
 * inflates the layout, binds the child views by id and attaches focus and text listeners. The
 * container background depends on three things: errorHint, focus and the enabled state. The
 * errorHint and currentEnabled setters, the focus listener and currentText (through errorHint) all
 * lead back to updateBackground, which combines them. applyPrecision sets the keyboard type and
 * decimal filter from a precision value.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetCommonInputEdittextBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils

class CommonInputEditText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // Receives the full text after every change, including changes made through currentText.
    var textChangeAction: ((key: String) -> Unit)? = null

    var currentText: String
        get() {
            return binding.etInput.text.toString()
        }
        set(value) {
            // setText fires the text watcher, so textChangeAction also runs for text set from
            // code.
            binding.etInput.setText(value)
            if (value.isEmpty()) {
                // Clearing the text clears the error as well, which hides the hint and restores
                // the normal background.
                errorHint = ""
            }
        }

    // Reads back the stored value rather than asking the EditText.
    var currentEnabled: Boolean = true
        set(value) {
            // The EditText is switched first because updateBackground checks etInput.isEnabled to
            // decide on the disabled fill.
            binding.etInput.isEnabled = value
            binding.tvFlag.isEnabled = value
            if (value) {
                updateBackground()
            } else {
                val color = binding.root.context.getThemeColor(
                    R.attr.design_inputDisabledBackground,
                    R.color.design_GRY200
                )
                val drawable = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), color)
                binding.clEtContainer.background = drawable
            }
            field = value
        }

    var errorHint: String = ""
        set(value) {
            binding.tvErrorHint.text = value
            // The field is stored before updateBackground runs, because that method decides
            // between error and normal drawables by reading errorHint.
            field = value
            updateBackground()
        }

    // Reports focus of the inner EditText, not of this layout.
    val hasFocus: Boolean
        get() = binding.etInput.hasFocus()

    val editText: EditText
        get() = binding.etInput

    private val binding: WidgetCommonInputEdittextBinding

    init {
        // Inflating with this as parent attaches the children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.widget_common_input_edittext, this)
        // Each lookup throws with the resource name of the missing id, so a layout without one of
        // these views fails at construction.
        val clEtContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl_et_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.cl_et_container)
            )
        val etInput = ViewBindings.findChildViewById<EditText>(this, R.id.et_input)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.et_input)
            )
        val tvErrorHint = ViewBindings.findChildViewById<TextView>(this, R.id.tv_error_hint)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tv_error_hint)
            )
        val tvFlag = ViewBindings.findChildViewById<TextView>(this, R.id.tv_flag)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tv_flag)
            )
        val tvType = ViewBindings.findChildViewById<TextView>(this, R.id.tv_type)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tv_type)
            )
        binding = WidgetCommonInputEdittextBinding(this, clEtContainer, etInput, tvErrorHint, tvFlag, tvType)

        val normalColor = binding.root.context.getThemeColor(
            R.attr.design_inputNormalBackground,
            R.color.design_GRY200
        )
        // Starts in the same state updateBackground gives an enabled, unfocused field with no
        // error.
        val drawable = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), normalColor)
        clEtContainer.background = drawable

        // The type label gets its own fixed rounded fill, since setTypeSow shows it in place of
        // the input container.
        binding.tvType.background =
            DrawableUtils.createRoundedDrawable(
                ViewUtils.dpToPixels(4f),
                binding.root.context.getThemeColor(
                    R.attr.design_inputDisabledBackground,
                    R.color.design_GRY400
                )
            )
        // Entering or leaving the field switches between the focused and unfocused fills.
        etInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            updateBackground()
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                textChangeAction?.invoke(s.toString())
                NTSTradeHelper.updateInputStyle(binding.etInput, true)
            }
        })
    }

    // Picks one of four backgrounds. With an error, it uses a 1dp red stroke over the focused or
    // unfocused fill and shows the hint. Without an error, it uses a plain rounded fill and hides
    // the hint. A disabled field keeps the flat disabled fill.
    fun updateBackground() {
        if (errorHint.isNotEmpty()) {
            binding.tvErrorHint.visibility = View.VISIBLE
            val strokeColor = binding.root.context.getThemeColor(
                R.attr.design_redFill,
                R.color.design_red900
            )
            // A focused field takes the inputDisabledBackground color (fallback GRY400); an
            // unfocused one takes inputNormalBackground (fallback GRY200).
            val drawable = if (binding.etInput.hasFocus()) {
                val fillColor = binding.root.context.getThemeColor(
                    R.attr.design_inputDisabledBackground,
                    R.color.design_GRY400
                )
                DrawableUtils.createStrokeDrawable(
                    fillColor,
                    strokeColor,
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(4f)
                )
            } else {
                val fillColor = binding.root.context.getThemeColor(
                    R.attr.design_inputNormalBackground,
                    R.color.design_GRY200
                )
                DrawableUtils.createStrokeDrawable(
                    fillColor,
                    strokeColor,
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(4f)
                )
            }
            binding.clEtContainer.background = drawable
        } else {
            binding.tvErrorHint.visibility = View.GONE
            val drawable = if (binding.etInput.hasFocus()) {
                val normalColor = binding.root.context.getThemeColor(
                    R.attr.design_inputDisabledBackground,
                    R.color.design_GRY400
                )
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), normalColor)
            } else {
                val normalColor = binding.root.context.getThemeColor(
                    R.attr.design_inputNormalBackground,
                    R.color.design_GRY200
                )
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), normalColor)
            }
            binding.clEtContainer.background = drawable
        }
        // This check runs last, so its drawable replaces either branch, while hint visibility
        // still follows errorHint.
        if (!binding.etInput.isEnabled) {
            val color = binding.root.context.getThemeColor(
                R.attr.design_inputDisabledBackground,
                R.color.design_GRY200
            )
            binding.clEtContainer.background =
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), color)
        }
    }

    fun setHintText(text: String) {
        binding.etInput.hint = text
    }

    fun setFlagText(text: String) {
        binding.tvFlag.text = text
    }

    fun setFlagVisible(visible: Boolean) {
        if (visible) {
            binding.tvFlag.visibility = View.VISIBLE
        } else {
            binding.tvFlag.visibility = View.GONE
        }
    }

    // Exactly one of the type label and the input container is visible after each call.
    fun setTypeSow(show: Boolean) {
        if (show) {
            binding.tvType.visibility = VISIBLE
            binding.clEtContainer.visibility = View.GONE
        } else {
            binding.tvType.visibility = View.GONE
            binding.clEtContainer.visibility = View.VISIBLE
        }
    }

    fun setTypeText(text: String) {
        binding.tvType.text = text
    }

    companion object {
        /**
         * Default precision, which selects integer-only input.
         */
        const val defaultValue = 0

        // Integer input for a precision of zero or less, decimal input otherwise
        @JvmStatic
        fun applyPrecision(
            view: CommonInputEditText,
            precision: Int = defaultValue
        ) {
            val binding = view.binding
            // Precision 0 or below gives a digits-only keyboard; precision 2 adds the decimal
            // flag, and PointLengthFilter(2) is installed either way.
            if (precision <= 0) {
                binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
            } else {
                binding.etInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // Assigning filters replaces any filters already set on the EditText.
            binding.etInput.filters =
                arrayOf<InputFilter>(
                    PointLengthFilter(precision)
                )
        }
    }
}
