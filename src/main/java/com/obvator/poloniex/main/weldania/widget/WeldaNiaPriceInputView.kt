/*
 * Wraps a price text field with an optional icon and a currency label in one view. Every change to
 * the field, whether typed or set through priceInput, runs one TextWatcher, which restyles the
 * field, reports the text to inputChangeAction and swaps the rounded background between the
 * theme's active and normal colors. setScale replaces the filter installed in init, and validPrice
 * turns the raw text into a BigDecimal.
 */
package com.obvator.poloniex.main.weldania.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewWeldaNiaPriceInputBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

class WeldaNiaPriceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Private, unlike the number view's binding, so callers go through the setters and properties
     * below.
     */
    private val binding = ViewWeldaNiaPriceInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Private, so no setter is generated for it and setInputChangeAction needs no JvmName.
     */
    private var inputChangeAction: ((String) -> Unit)? = null

    /**
     * Holds whatever setCurrencyCode last received and stays empty until then; assigning it
     * directly leaves tvCurrency unchanged.
     */
    var currency: String = ""

    init {
        binding.etPrice.apply {
            filters = arrayOf(PointLengthFilter(8))
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // Starts on the normal background; if the theme lacks the attribute, the layout keeps its
        // inflated one.
        binding.layout.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)?.let {
            binding.layout.background =
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4F), it)
        }

        binding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                NTSTradeHelper.updateInputStyle(binding.etPrice, false)
                // Receives the whole current text on each change, including assignments to
                // priceInput.
                inputChangeAction?.invoke(s.toString())
                // Any non-empty text switches to the active color: typing '1' activates it, and
                // clearing the field back to '' restores the normal color.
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
    }

    fun setIconId(@DrawableRes res: Int) {
        with(binding) {
            // The icon is made visible here and nothing in this view hides it again.
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(res)
        }
    }

    fun setCurrencyCode(code: String) {
        binding.tvCurrency.text = code
        // The code is kept in currency so it can be read back without going through the label.
        this.currency = code
    }

    fun setHint(hint: String) {
        // This sets tvHint's text, while the number view sets its hint.
        binding.tvHint.text = hint
    }

    fun setScale(scale: Int) {
        binding.etPrice.apply {
            // Replaces init's filter; the second argument is scale + 12 here against scale + 8 in
            // the number view, so scale 2 gives 2 and 14.
            filters = arrayOf(PointLengthFilter(scale, scale + 12))
        }
    }

    var priceInput: String
        get() = binding.etPrice.text.toString()
        set(value) {
            // setText fires the TextWatcher, so inputChangeAction runs and the background updates.
            binding.etPrice.setText(value)
        }

    /**
     * Empty text and a lone "." map to zero.
     */
    val validPrice: BigDecimal
        get() = if (priceInput.isEmpty() || priceInput == ".") BigDecimal.ZERO else BigDecimal(priceInput)

    fun setInputChangeAction(action: (String) -> Unit) {
        this.inputChangeAction = action
    }

}
