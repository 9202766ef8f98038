/*
 * Provides a futures price input with a BBO mode. Clicking tvBbo toggles currentIsBBO, which swaps
 * the price field for the tvCurrentBbo label and reports the new mode to bboChangeAction. Clicking
 * that label flips sideSame and passes the level and flag to bboLevelChangeAction. Entering the
 * mode resets the level to 1 and sideSame to false, and leaving it clears the typed price.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.utils.PointLengthFilter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetBboEdittextBinding

class FuturePriceBBOEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

     val binding: WidgetBboEdittextBinding
    private var bboMode = false
    private var bboChangeAction: ((Boolean) -> Unit)? = null
    private var enabled = false
    /**
     * Exposed to callers through haveSetFirstPrice; nothing in this class reads it.
     */
    private var firstPriceSet = false

     var bboLevel = DEFAULT_VALUE
    var sideSame = false
     var bboLevelChangeAction: ((Int, Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_bbo_edittext, this)
        binding = WidgetBboEdittextBinding.bind(this)
        // Replaces DEFAULT_VALUE (0) right after construction; this class itself only ever assigns
        // 1 to bboLevel.
        bboLevel = 1
        enabled = true
        binding.tvBbo.setOnClickListener {
            this.currentIsBBO = !bboMode
        }
        // The level is passed unchanged and only sideSame flips; for example, false becomes true
        // on the first click after entering the mode.
        binding.tvCurrentBbo.setOnClickListener {
            sideSame = !sideSame
            bboLevelChangeAction?.invoke(bboLevel, sideSame)
        }
    }

    fun setFuturePrecision(precision: Int) {
        if (precision <= 0) {
            binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        binding.etPrice.filters = arrayOf(
            PointLengthFilter(precision)
        )
    }

    var haveSetFirstPrice: Boolean
        get() {
            return firstPriceSet
        }
        set(set) {
            firstPriceSet = set
        }

    var currentIsBBO: Boolean
        get() {
            return bboMode
        }
        set(bboMode) {
            this.bboMode = bboMode
            if (bboMode) {
                binding.etPrice.visibility = View.GONE
                binding.tvCurrentBbo.visibility = View.VISIBLE
                bboLevel = 1
                sideSame = false
                binding.tvCurrentBbo.text =
                    binding.root.context.getString(R.string.best_1_counter_price)
            } else {
                // Clearing the price before showing the field means a price typed before entering
                // the mode is not shown again.
                binding.etPrice.setText("")
                binding.etPrice.visibility = View.VISIBLE
                binding.tvCurrentBbo.visibility = View.GONE
            }
            binding.tvBbo.isSelected = bboMode
            bboChangeAction?.invoke(bboMode)
        }

    val currentBBOLevel: Int
        get() {
            return bboLevel
        }

    val editText: EditText
        get() = binding.etPrice

    /**
     * Only enables or disables the three child views; no background is redrawn here.
     */
    var currentEnable: Boolean
        get() {
            return enabled
        }
        set(enable) {
            this.enabled = enable
            binding.etPrice.isEnabled = enable
            binding.tvBbo.isEnabled = enable
            binding.tvCurrentBbo.isEnabled = enable
        }

    fun setBBOChangeAction(action: (Boolean) -> Unit) {
        bboChangeAction = action
    }

    fun setBBOLevelChangeAction(action: (Int, Boolean) -> Unit) {
        this.bboLevelChangeAction = action
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
