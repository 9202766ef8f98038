/*
 * Provides a limit/market price input for futures orders: an edit field plus a toggle label whose
 * state is held in marketPrice. Every change of that flag, whether from setMarketPrice or a tap on
 * the label, goes through refreshMarketState. That method sets the field's enabled state, its
 * hint, and the label's color and text together. Typed or programmatically set text reaches the
 * callback registered with setTextChangeAction. Only taps on the label report the new mode through
 * flagChangeAction. setFuturePrecision decides whether the field accepts decimals.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.PointLengthFilter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureTradePriceBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils

class FuturePriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    val binding = FutureTradePriceBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Writing this property goes through setText, so the text watcher below runs and the
     * text-change callback fires just as it does for typed input.
     */
    var currentText: String
        get() = binding.etPrice.text.toString()
        set(value) {
            binding.etPrice.setText(value)
        }

    val editText: EditText
        get() = binding.etPrice

    var flagChangeAction: ((Boolean) -> Unit)? = null
    private var textChangeAction: ((String) -> Unit)? = null
    /**
     * Stores the limit-mode hint that refreshMarketState restores when leaving market mode. It
     * stays empty until setHintText is called outside market mode.
     */
    private var hintText = ""
    internal var marketPrice = false
    /**
     * Market mode disables typing and shows the market-price string as both hint and label, in the
     * green theme color. Limit mode re-enables the field and restores hintText. The !! requires
     * both theme attributes to resolve; otherwise it throws.
     */
    fun refreshMarketState() {
        if (marketPrice) {
            binding.etPrice.isEnabled = false
            binding.tvMarketPrice.setTextColor(
                getThemeColorOrNull(
                    binding.root.context, R.attr.design_greenLine
                )!!
            )
            binding.etPrice.hint = binding.root.context.getString(R.string.market_price)
            binding.tvMarketPrice.text = binding.root.context.getString(R.string.market_price)
        } else {
            binding.etPrice.isEnabled = true
            binding.tvMarketPrice.setTextColor(
                getThemeColorOrNull(
                    binding.root.context, R.attr.design_text900
                )!!
            )
            binding.etPrice.hint = hintText
            binding.tvMarketPrice.text =
                binding.root.context.getString(R.string.limit_price_label)
        }
    }

    /**
     * Unlike a tap on the label, this does not invoke flagChangeAction.
     */
    fun setMarketPrice(marketPrice: Boolean) {
        this.marketPrice = marketPrice
        refreshMarketState()
    }

    fun setCurrentEnable(enable: Boolean) {
        // Enabling still leaves the field disabled in market mode, so a later enable cannot undo
        // what refreshMarketState set.
        if (enable) {
            binding.etPrice.isEnabled = !marketPrice
        } else {
            binding.etPrice.isEnabled = false
        }

        binding.tvMarketPrice.setEnabled(enable)
    }

    fun setFlagAction(flagChangeAction: (Boolean) -> Unit) {
        this.flagChangeAction = flagChangeAction
    }

    fun setTextChangeAction(action: (String) -> Unit) {
        this.textChangeAction = action
    }

    init {
        // Applies the initial limit-mode state before any caller runs, so the hint starts as the
        // empty hintText.
        refreshMarketState()
        binding.tvMarketPrice.background = DrawableUtils.createRoundedDrawable(resources.getDimension(
            R.dimen.design_one_fourth_grid_unit
        ),
          getThemeColorOrNull(context, R.attr.design_contentBackground)!!
        )
        // Each tap flips the mode, refreshes the views first and only then reports the new value,
        // so the callback sees the updated state.
        binding.tvMarketPrice.setOnClickListener {
            if (marketPrice) {
                marketPrice = false
                refreshMarketState()
                flagChangeAction?.invoke(false)
            } else {
                marketPrice = true
                refreshMarketState()
                flagChangeAction?.invoke(true)
            }
        }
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

    }


    /**
     * 设置合约精度
     */
    fun setFuturePrecision(precision: Int) {
        // Zero or negative precision allows whole numbers only, while a value such as 2 also
        // permits a decimal point. The filter array is replaced in either case, which drops any
        // filters set earlier.
        if (precision <= 0) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editText.inputType =
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
        editText.filters = arrayOf(PointLengthFilter(precision))
    }

    fun setHintText(str: String) {
        // While in market mode the hint keeps showing the market-price string.
        if (marketPrice) {
            binding.etPrice.hint = binding.root.context.getString(R.string.market_price)
        } else {
            binding.etPrice.hint = str
            hintText = str
        }

    }
}
