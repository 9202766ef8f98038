/*
 * Numeric input that switches between a rate mode, with a "%" flag and 5 and 10 preset radio
 * buttons, and an amount mode, whose flag shows quoteCurrency and whose decimals are governed by
 * priceScale. Tapping the flag opens a bottom sheet, and the chosen TrailingStopType calls
 * setCurrentIsRate, which clears the text, swaps the input filter and updates the flag and radio
 * group in that order. Every text change is reported to the single textChangeAction. On gaining
 * focus the text is rewritten through getInputValidText, the same normalisation getCurrentText
 * returns.
 */
package com.obvator.poloniex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetAnimatedHintInputEtBinding
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.TrailingStopType
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.utils.TrailingStopInputFilter
import java.util.regex.Pattern

/**
 * Rounded corner input EditText
 */
@SuppressLint("SetTextI18n")
class AnimatedHintInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    val binding: WidgetAnimatedHintInputEtBinding

    /**
     * Starts in rate mode, which matches the "%" flag set in init.
     */
    internal var currentIsRate = true
    /**
     * The setter reapplies the current mode so the flag picks up the new currency in amount mode;
     * it does not touch the text or the input filter.
     */
    var quoteCurrency: String = "USDT"
        set(value) {
            field = value
            setCurrentType(currentIsRate)
        }

    private var textChangeAction: ((text: String) -> Unit)? = null

    /**
     * The setter enables or disables the input, the flag, the radio group and each radio button,
     * then swaps the container background to the theme's normal or disabled input colour, with
     * GRY200 as fallback.
     */
    var currentEnabled: Boolean = true
        set(value) {
            val editText: EditText = binding.etInput
            val root: View = binding.getRoot()
            val clEtContainer: ConstraintLayout = binding.clEtContainer
            editText.setEnabled(value)
            binding.tvFlag.setEnabled(value)
            binding.rgPercent.setEnabled(value)
            // Each radio button is set one by one because setEnabled on a ViewGroup does not
            // cascade to its children.
            for (i in 0 until binding.rgPercent.childCount) binding.rgPercent.getChildAt(i).setEnabled(value)
            if (value) {
                val backgroundColor: Int = getThemeColor(
                    R.attr.design_inputNormalBackground, root.getContext(), R.color.design_GRY200
                )
                clEtContainer.setBackground(
                    DrawableUtils.createRoundedBackground(ViewUtils.dpToPixels(2f), backgroundColor)
                )
            } else {
                val backgroundColor: Int = getThemeColor(
                    R.attr.design_inputDisabledBackground,
                    root.getContext(), R.color.design_GRY200
                )
                clEtContainer.setBackground(
                    DrawableUtils.createRoundedBackground(ViewUtils.dpToPixels(2f), backgroundColor)
                )
            }
            field = value
        }

    /**
     * Defaults to 8, and the setter reinstalls the filter at once, but only amount mode reads
     * priceScale.
     */
    var priceScale: Int = 8
        set(value) {
            field = value
            updateInputFilter()
        }

    private val percentCheckedListener: RadioGroup.OnCheckedChangeListener

    /**
     * The selection callback casts each item to TrailingStopType, so any other BaseData type
     * throws; value 0 selects rate mode, 1 selects amount mode, and other values are ignored.
     */
    val bottomSheet: CheckBoxBottomSheet<CommonCheckboxAdapter.BaseData<*>>

    var hintString: String = ""
        set(value) {
            field = value
            binding.textInputLayout.hint = value
        }

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.widget_animated_hint_input_et, this)
        this.binding = WidgetAnimatedHintInputEtBinding.bind(rootView)
        // Preset percentages fill the input
        percentCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Presets write bare numbers such as "5", because the "%" is shown by the flag;
                // any other id, such as -1 when the check is cleared, changes nothing.
                R.id.rb_5_percent -> setCurrentText("5")
                R.id.rb_10_percent -> setCurrentText("10")
            }
        }
        // init never calls updateInputFilter, so the mode-specific filters first take effect on
        // focus gain, a mode change or a priceScale change.
        binding!!.tvFlag.text = "%"
        binding!!.textInputLayout.typeface =
            ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)

        // Init Bottom sheet dialog
        bottomSheet = CheckBoxBottomSheet(context) { _, type: CommonCheckboxAdapter.BaseData<*> ->
            when ((type as TrailingStopType).value) {
                0 -> setCurrentIsRate(true)
                1 -> setCurrentIsRate(false)
            }
        }

        // Init click
        binding.tvFlag.setOnClickListener { bottomSheet.show() }

        // Init setting
        val backgroundColor = getThemeColor(
            R.attr.design_inputNormalBackground, context,
            R.color.design_GRY200
        )
        binding.clEtContainer.background = DrawableUtils.createRoundedBackground(
            ViewUtils.dpToPixels(2f), backgroundColor
        )
        // Gaining focus rewrites the text in normalised form, e.g. "12." becomes "12%" in rate
        // mode, and this setText also fires textChangeAction.
        binding.etInput.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                setCurrentText(
                    getInputValidText()
                )
                updateInputFilter()
            }
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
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

            // This runs for programmatic setText calls as well as typing.
            override fun afterTextChanged(s: Editable?) {
                textChangeAction?.invoke(s.toString())
                NTSTradeHelper.updateInputStyle(binding.etInput, true)
            }
        })
        binding.rgPercent.setOnCheckedChangeListener(
            percentCheckedListener
        )
    }

    /**
     * Only a single trailing dot can meet this check, because the first dot must be the last
     * character: "3." becomes "3", while "3.5" is left unchanged.
     */
    private fun getInputValidText(): String {
        var text: String = binding.etInput.text.toString()
        if (text.contains(".") && text.indexOf(".") == text.length - 1) {
            text = text.replace(".", "")
        }
        // In rate mode any non-empty result gets "%" appended, e.g. "7" becomes "7%"; empty text
        // stays empty.
        return if (currentIsRate && text.isNotEmpty()) "$text%" else text
    }

    /**
     * The text is cleared first so that a value entered in one mode is never kept under the other
     * mode's filter and flag.
     */
    private fun setCurrentIsRate(currentIsRate: Boolean) {
        this.currentIsRate = currentIsRate
        setCurrentText("")
        updateInputFilter()
        setCurrentType(currentIsRate)
    }

    private fun setCurrentType(isRate: Boolean) {
        if (isRate) {
            binding.rgPercent.visibility = VISIBLE
            setFlagText("%")
        } else {
            // GONE rather than INVISIBLE, so the presets take no space in amount mode.
            binding.rgPercent.visibility = GONE
            setFlagText(quoteCurrency)
        }
    }

    private fun setFlagText(text: String) {
        val view = binding!!.tvFlag
        val root = binding!!.root
        view.text = text
        if ("%" == text) {
            view.typeface = ResourcesCompat.getFont(
                root.context,
                R.font.design_sourcesans3_semibold
            )
        } else {
            view.typeface = ResourcesCompat.getFont(
                root.context,
                R.font.design_sourcesans3_regular
            )
        }
    }

    /**
     * Assigning filters replaces the whole array, so any filter set on etInput elsewhere is
     * discarded each time this runs.
     */
    fun updateInputFilter() {
        if (currentIsRate) {
            binding!!.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            binding!!.etInput.filters =
                arrayOf<InputFilter>(
                    TrailingStopInputFilter(
                        Pattern.compile("([0-9])*(\\.)?([0-9])*"), 1
                    )
                )
        } else {
            // A scale of 0 or below drops the decimal flag, so the keyboard offers no decimal
            // point.
            if (priceScale <= 0) {
                binding!!.etInput.inputType = InputType.TYPE_CLASS_NUMBER
            } else {
                binding!!.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            // Price precision information
            binding!!.etInput.filters =
                arrayOf<InputFilter>(PointLengthFilter(priceScale))
        }
    }

    /**
     * Callers that parse a number must expect the "%" suffix in rate mode.
     */
    fun getCurrentText(): String {
        return getInputValidText()
    }

    fun setCurrentText(text: String) {
        binding!!.etInput.setText(text)
    }

    /**
     * Only one action is kept, so each call replaces the previous one.
     */
    fun setTextChangeAction(action: (String) -> Unit) {
        textChangeAction = action
    }
}
