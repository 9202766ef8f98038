/*
 * Builds an amount input for futures orders from an inflated layout holding an EditText and a unit
 * label, driven by an integer unit flag and an optional KuMexInfo. The flag picks the unit: 1 is
 * the base currency, 2 is lots, and any other value is the settlement currency. updateCurrencyHint
 * sets the label and hint for that unit, and updateFilters installs a PointLengthFilter whose
 * precision comes from the contract data. Assigning kuMexInfo or calling applyFlag re-runs both
 * helpers, while the two read-only value properties convert the stored buy and sell quantities by
 * ctVal.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetFutureAmountEdittextBinding
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.math.BigInteger

class FutureAmountEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetFutureAmountEdittextBinding
    /**
     * Called from applyFlag only when its changeFlag argument is true.
     */
    private var amountFlagChangeAction: ((Int) -> Unit)? = null
    private var focusChangeAction: ((Boolean) -> Unit)? = null
    /**
     * Backing value for currentEnable; the getter returns this field, not the view's own
     * isEnabled.
     */
    private var enabled = false
    /**
     * Starts at 1, the base currency. Assigning it directly refreshes neither hint nor filters;
     * applyFlag does both.
     */
    var currentFlag: Int = 1

    var kuMexInfo: KuMexInfo? = null
        set(value) {
            // The field is stored before both refreshes so they read the new contract data; a null
            // value falls back to the defaults in each branch.
            field = value
            updateFilters()
            updateCurrencyHint()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_future_amount_edittext, this)
        binding = WidgetFutureAmountEdittextBinding.bind(this)
        enabled = true
        currentFlag = 1
        val backgroundColor = getThemeColor(
            R.attr.design_inputNormalBackground, context, R.color.design_GRY200
        )
        background = DrawableUtils.createRoundedDrawable(
            ViewUtils.dpToPixels(2f),
            backgroundColor
        )
        binding.etAmountInput.setOnFocusChangeListener { _, hasFocus ->
            focusChangeAction?.invoke(hasFocus)
        }
        // Allows unsigned decimal numbers. This block installs no filter or hint; those arrive
        // once kuMexInfo is set or applyFlag runs.
        binding.etAmountInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * Switching units empties the field first, so a number typed in one unit is not carried into
     * another. The callback sees the new flag before hint and filters are refreshed, and
     * changeFlag false switches without it.
     */
    fun applyFlag(flag: Int, changeFlag: Boolean) {
        currentFlag = flag
        binding.etAmountInput.setText("")
        if (changeFlag) {
            amountFlagChangeAction?.invoke(flag)
        }
        updateCurrencyHint()
        updateFilters()
    }

    // Flag 1 shows the base currency, flag 2 lots, any other the settlement currency.
    fun updateCurrencyHint() {
        when (currentFlag) {
            1 -> {
                binding.tvFlag.text = kuMexInfo?.bCcy.xbtToBtc() ?: ""
                binding.etAmountInput.hint = binding.root.context.getString(
                    R.string.amount_currency_label,
                    kuMexInfo?.bCcy.xbtToBtc() ?: ""
                )
            }
            2 -> {
                val contract = binding.root.context.getString(R.string.lots)
                binding.tvFlag.text = contract
                binding.etAmountInput.hint = binding.root.context.getString(
                    R.string.amount_currency_label,
                    contract
                )
            }
            else -> {
                binding.tvFlag.text = kuMexInfo?.sCcy.xbtToBtc()
                binding.etAmountInput.hint = binding.root.context.getString(
                    R.string.amount_currency_label,
                    kuMexInfo?.sCcy.xbtToBtc() ?: ""
                )
            }
        }
    }

    /**
     * Each branch replaces the whole filters array. Without contract data, lots fall back to
     * precision 8, and units other than base currency and lots always get 2.
     */
    fun updateFilters() {
        when (currentFlag) {
            2 -> {
                val precision = kuMexInfo?.contractAmountPrecision() ?: 8
                binding.etAmountInput.filters = arrayOf(PointLengthFilter(precision))
            }
            1 -> {
                // Base-currency input is limited by the precision of lotSz times the absolute
                // ctVal, each defaulting to 1. For example, lotSz 1 and ctVal -0.0010 give 0.0010,
                // stripped to 0.001, so the product is 0.001.
                val lotSize = kuMexInfo?.lotSz.decimalOrDefault("1")
                // A zero contract value is normalised to scale 0, others lose trailing zeros
                val contractValue = kuMexInfo?.ctVal?.abs()?.let {
                    if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
                }.decimalOrDefault("1")
                val multiply = lotSize.multiply(contractValue)
                val precision = multiply.getPrecision()
                binding.etAmountInput.filters = arrayOf(PointLengthFilter(precision))
            }
            else -> {
                binding.etAmountInput.filters = arrayOf(PointLengthFilter(2))
            }
        }
    }

    var currentInput: String
        get() {
            return binding.etAmountInput.text.toString()
        }
        set(input) {
            binding.etAmountInput.setText(input)
        }

    /**
     * Besides the two child views, this container's own isEnabled is set. The background swaps
     * between the normal and disabled theme colors, both falling back to GRY200.
     */
    var currentEnable: Boolean
        get() {
            return enabled
        }
        set(enable) {
            enabled = enable
            isEnabled = enable
            binding.tvFlag.isEnabled = enable
            binding.etAmountInput.isEnabled = enable
            val context = binding.root.context
            if (enable) {
                val backgroundColor = getThemeColor(
                    R.attr.design_inputNormalBackground, context, R.color.design_GRY200
                )
                background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(2f),
                    backgroundColor
                )
            } else {
                val backgroundColor = getThemeColor(
                    R.attr.design_inputDisabledBackground, context, R.color.design_GRY200
                )
                background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(2f),
                    backgroundColor
                )
            }
        }

    fun setAmountFlagChangeActionChangeAction(action: (Int) -> Unit) {
        amountFlagChangeAction = action
    }

    fun setFocusChangeActionChangeAction(action: (Boolean) -> Unit) {
        focusChangeAction = action
    }

    val flagWidget: View
        get() {
            return binding.tvFlag
        }

    val editText: EditText
        get() = binding.etAmountInput
    /**
     * Parsed with BigDecimal by the value getters below, so these must hold plain numeric text or
     * those getters throw NumberFormatException.
     */
    var quantityValueForBuy: String = "0"
    var quantityValueForSell: String = "0"

    /**
     * For flags 1, 3 and 4 the quantity is multiplied by ctVal, or by 1 without contract data; for
     * example "5" times 0.001 gives "0.005". Flag 2 and any other flag return the string
     * unchanged.
     */
    val currentPercentForBuyValue: String
        get() = if (currentFlag == 1 || currentFlag == 3 || currentFlag == 4) {
            BigDecimal(quantityValueForBuy).multiply(kuMexInfo?.ctVal ?: BigDecimal.ONE)
                .toPlainString()
        } else {
            quantityValueForBuy
        }

    val currentPercentForSellValue: String
        get() = if (currentFlag == 1 || currentFlag == 3 || currentFlag == 4) {
            BigDecimal(quantityValueForSell).multiply(kuMexInfo?.ctVal ?: BigDecimal.ONE)
                .toPlainString()
        } else {
            quantityValueForSell
        }
}
