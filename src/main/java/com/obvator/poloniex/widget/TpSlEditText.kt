/*
 * Wraps a numeric input with an arrow button and a unit label, for entering take-profit/stop-loss
 * values either as a percentage or as an amount. currentFlagType chooses the mode: its setter
 * clears the text, sets the hint and suffix, and reapplies the decimal input rules. currentText
 * converts between the percent shown to the user and a fraction for callers, while amount mode
 * passes text through unchanged. Edits go to textChangeAction and arrow taps go to
 * arrowClickAction, which callers register through the setters at the end.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetTpSlEtBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import timber.log.Timber
import java.math.BigDecimal

/**
 * 止盈止损EditText
 */
class TpSlEditText : ConstraintLayout {

    companion object{
        /**
         * Limits the field to unsigned decimal numbers and installs a PointLengthFilter with
         * argument 2, replacing any filters set earlier.
         */
        private fun configureInput(textInput: TpSlEditText) {
            textInput.binding.etInput.apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                filters =
                    arrayOf<InputFilter>(PointLengthFilter(2))
            }
        }
    }
    private lateinit var binding: WidgetTpSlEtBinding
    internal var arrowClickAction: (() -> Unit)? = null
    internal var textChangeAction: ((text: String) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_tp_sl_et, this, true)
        // missingId tracks the next view to check, so the exception names the first of the three
        // that is absent.
        var missingId = R.id.et_input
        val etInput = ViewBindings.findChildViewById<EditText>(this, R.id.et_input)
        if (etInput != null) {
            missingId = R.id.iv_arrow
            val ivArrow = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_arrow)
            if (ivArrow != null) {
                missingId = R.id.tv_flag
                val tvFlag = ViewBindings.findChildViewById<TextView>(this, R.id.tv_flag)
                if (tvFlag != null) {
                    binding = WidgetTpSlEtBinding(this, etInput, ivArrow, tvFlag)
                    val bgColor =
                        getThemeColor(R.attr.design_inputNormalBackground, context, R.color.design_GRY200)
                    background = DrawableUtils.roundedBackground(ViewUtils.dpToPixels(4F), bgColor)
                    etInput.setOnFocusChangeListener { v, b ->
                        Timber.e("TpSlEditText------------- "+v+"-"+b)
                    }
                    etInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            sequence: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            sequence: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }

                        // Fires for user typing and for every setText from currentText, so
                        // textChangeAction also sees programmatic changes. It receives the raw
                        // text as shown, not the fraction that currentText returns.
                        override fun afterTextChanged(editable: Editable?) {
                            textChangeAction?.invoke(editable.toString())
                            NTSTradeHelper.updateInputStyle(binding.etInput, true)
                        }
                    })
                    ivArrow.setOnClickListener {
                        arrowClickAction?.invoke()
                    }
                    return
                }
            }
        }
        val missingName: String = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    /**
     * Reads the focus of the inner EditText, not of this layout.
     */
    val hasFocus: Boolean
        get() = binding.etInput.hasFocus()

    //hint
    var currentFlagType: String = "tp_sl_flag_increase"
        set(value) {
            // The backing field is updated before the text is cleared, so the currentText setter
            // already runs under the new mode. The initial value is assigned without this setter,
            // so hint and suffix stay as the layout defines them until the first assignment.
            field = value
            currentText = ""
            binding.apply {
                // A value outside these four strings is still stored and clears the text, but
                // leaves hint, input rules and suffix unchanged.
                when (value) {
                    "tp_sl_flag_roi" -> {
                        etInput.hint = root.context.getString(R.string.roi)
                        configureInput(this@TpSlEditText)
                        tvFlag.text = "%"
                    }
                    "tp_sl_flag_increase" -> {
                        //标记为涨幅
                        etInput.hint = root.context.getString(R.string.quote_change_increase)
                        configureInput(this@TpSlEditText)
                        tvFlag.text = "%"
                    }
                    "tp_sl_flag_decline" -> {
                        //标记为跌幅
                        etInput.hint = root.context.getString(R.string.decline)
                        configureInput(this@TpSlEditText)
                        tvFlag.text = "%"
                    }
                    "tp_sl_flag_increase_amount" -> {
                        //标记为收益额
                        etInput.hint = root.context.getString(R.string.income_amount)
                        configureInput(this@TpSlEditText)
                        // The suffix copies currentCurrency at this moment; changing
                        // currentCurrency later does not update it until the flag is set again.
                        tvFlag.text = currentCurrency
                    }
                }
            }

        }
    //USDT
    var currentCurrency: String = "USDT"
    //文本
    var currentText: String
        get() {
            // Amount mode returns the text exactly as typed, with no parsing.
            if (currentFlagType == "tp_sl_flag_increase_amount") {
                return binding.etInput.text.toString()
            }
            // In percent modes the typed number is divided by 100, e.g. "12.5" returns "0.125".
            // Empty text stays empty, and text that does not parse returns an empty string.
            val percentString = binding.etInput.text.toString()
            if (percentString.isEmpty()) {
                return percentString
            }
            val result = (percentString.toBigDecimalOrNull() ?: return "").divide(
                BigDecimal(100)
            )
            return result.toPlainString()
        }
        set(value) {
            if (currentFlagType == "tp_sl_flag_increase_amount") {
                binding.etInput.setText(value)
            } else {
                if (value.isEmpty()) {
                    binding.etInput.setText(value)
                } else {
                    // This is the inverse of the getter: "0.125" is shown as "12.500", since the
                    // product keeps the scale of the input. A non-numeric value throws
                    // NumberFormatException from the BigDecimal constructor.
                    binding.etInput.setText(BigDecimal(value).multiply(BigDecimal(100)).toPlainString())
                }
            }
            // Keeps the cursor at the end of the newly set text.
            binding.etInput.setSelection(binding.etInput.text.toString().length)
        }


    fun setArrowClickAction(arrowClickAction: () -> Unit) {
        this.arrowClickAction = arrowClickAction
    }

    fun setTextChangeAction(textChangeAction: (text: String) -> Unit) {
        this.textChangeAction = textChangeAction
    }
}
