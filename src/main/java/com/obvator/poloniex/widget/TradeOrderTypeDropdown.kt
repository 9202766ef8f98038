package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeOrderTypeDropdownBinding

/**
 * Trade-centre order type dropdown: the selected type's text of trade_order_type_dropdown,
 * inflated into the widget itself, which is the binding's root.
 */
class TradeOrderTypeDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: TradeOrderTypeDropdownBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.trade_order_type_dropdown, this, true)
        binding = TradeOrderTypeDropdownBinding(this, findViewById(R.id.selected_text))
    }
}
