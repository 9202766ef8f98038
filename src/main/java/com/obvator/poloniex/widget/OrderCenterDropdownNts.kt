/*
 * Dropdown-style box that shows an order type label on a fixed background. setText and getText go
 * straight through to that label, so the displayed text is the only state.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OrderCenterDropdownNtsBinding

class OrderCenterDropdownNts @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: OrderCenterDropdownNtsBinding =
        OrderCenterDropdownNtsBinding.inflate(LayoutInflater.from(context), this)

    init {
        // This is set after the superclass constructor has applied the attributes, so it replaces
        // any XML background.
        setBackgroundResource(R.drawable.shape_order_center_nts_down_background)
    }

    fun setText(orderType: String) {
        binding.viewTradeOrderType.text = orderType
    }

    /**
     * Returns the label exactly as displayed: the last setText value, or the layout's default
     * text.
     */
    fun getText(): String {
        return binding.viewTradeOrderType.text.toString()
    }
}
