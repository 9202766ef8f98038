/*
 * Provides the trigger-price input for conditional futures orders and tracks in triggerType which
 * price source (LAST, MARK or INDEX) triggers it. A tap on the flag label only calls clickAction.
 * orderTypeSheet is a bottom sheet whose selection maps the chosen label back to a trigger code
 * and reapplies precision. Setting kuMexInfo also reapplies precision, so the field's input type
 * and filter follow the contract. Text, focus and click events are passed to the callbacks
 * registered by the setters.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureTradeTrrigerPriceBinding
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils

class FutureTriggerPriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

     val binding = FutureTradeTrrigerPriceBinding.inflate(LayoutInflater.from(context), this)
    var currentText: String
        get() = binding.etTrigger.text.toString()
        set(value) {
            binding.etTrigger.setText(value)
        }

    internal var textChangeAction: ((String) -> Unit)? = null
    internal var clickAction: (() -> Unit)? = null
    /**
     * Starts as MARK, matching the label text set in init and the item checked in orderTypeSheet.
     */
    private var triggerType = "MARK"
    var kuMexInfo: KuMexInfo? = null
        set(value) {
            field = value
            refreshPrecision()
        }

    private fun refreshPrecision() {
        // Both trigger types use the contract price precision, falling back to 2 when kuMexInfo is
        // null. For example, a null info gives precision 2 and therefore decimal input.
        if (triggerType == "MARK") {
            setFuturePrecision(kuMexInfo?.contractPricePrecision() ?: 2)
        } else {
            setFuturePrecision(kuMexInfo?.contractPricePrecision() ?: 2)
        }
    }

    /**
     * Only stores the code. The flag text, the sheet's check marks and the precision are not
     * updated here.
     */
    fun setCurrentTriggerType(triggertype: String) {
        this.triggerType = triggertype
    }

    fun getCurrentTriggerType(): String {
        return triggerType
    }

    fun setTextChangeAction(action: (String) -> Unit) {
        this.textChangeAction = action
    }

    fun setClickAction(action: () -> Unit) {
        this.clickAction = action
    }

    fun setCurrentEnabled(enable: Boolean) {
        binding.etTrigger.isEnabled = enable
        binding.tvFlag.isEnabled = enable
    }

    fun setFlagText(str: String) {
        binding.tvFlag.text = str
    }

    init {
        binding.tvFlag.text = context.getString(R.string.mark)
        setBackgroundResource(R.drawable.trade_order_type_nts_background)
        binding.tvFlag.background = DrawableUtils.createRoundedDrawable(resources.getDimension(
            R.dimen.design_one_fourth_grid_unit
        ),
          getThemeColorOrNull(context, R.attr.design_contentBackground)!!
        )
        binding.tvFlag.setOnClickListener {
            clickAction?.invoke()
        }
        // focusAction is read when the event fires, so the lambda sees the property declared
        // further down once construction has completed.
        binding.etTrigger.setOnFocusChangeListener { v, hasFocus ->
            focusAction?.invoke(hasFocus)
        }
        binding.etTrigger.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Styling is updated before the callback runs, the reverse of the order used by
                // the other price inputs.
                NTSTradeHelper.updateInputStyle(binding.etTrigger, true)
                textChangeAction?.invoke(p0.toString())
            }

        })
    }

    val orderTypeSheet: CheckBoxBottomSheet<OrderTypeData>
    fun setFocusAction(action: (Boolean) -> Unit) {
        this.focusAction = action
    }

    private var focusAction: ((Boolean) -> Unit)? = null

    /**
     * Runs after the first init block, once triggerType holds its starting MARK value, so the MARK
     * item is the one built as checked.
     */
    init {

        val typeList = arrayListOf<OrderTypeData>()
        typeList.add(
            OrderTypeData(
            triggerType == "LAST",
            context.getString(R.string.last)
        ))
        typeList.add(
            OrderTypeData(
            triggerType == "MARK",
            context.getString(R.string.mark)
        ))
        typeList.add(
            OrderTypeData(
            triggerType == "INDEX",
            context.getString(R.string.index)
        ))
        // Matches the selected label against the localized strings, so item labels must come from
        // these same resources. An unknown label falls back to MARK.
        orderTypeSheet = CheckBoxBottomSheet<OrderTypeData>(context) { _, data ->
            triggerType = when (data.getLabel()) {
                context.getString(R.string.last) -> {
                    "LAST"
                }

                context.getString(R.string.mark) -> {
                    "MARK"
                }

                context.getString(R.string.index) -> {
                    "INDEX"
                }

                else -> {
                    "MARK"
                }
            }

            refreshPrecision()
        }
        orderTypeSheet.setItems(typeList)
    }


    /**
     * 设置合约精度
     */
    fun setFuturePrecision(precision: Int) {
        // Zero or negative precision limits input to whole numbers. The filter array is replaced
        // in either case.
        if (precision <= 0) {
            binding.etTrigger.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.etTrigger.inputType =
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
        binding.etTrigger.filters = arrayOf(PointLengthFilter(precision))
    }

    fun setHintText(str: String) {
        binding.etTrigger.hint = str
    }

}
