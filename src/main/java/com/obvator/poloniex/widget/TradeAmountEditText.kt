package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeAmountEditTextBinding

/**
 * Trade-centre amount input: the views of trade_amount_edit_text (a tip icon, the amount field
 * and a second tip icon) inflated into the widget itself, which is the binding's root.
 */
class TradeAmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: TradeAmountEditTextBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.trade_amount_edit_text, this, true)
        binding = TradeAmountEditTextBinding(this, findViewById(R.id.tips_iv),
            findViewById(R.id.amount_et_max), findViewById(R.id.tips_iv2))
    }
}
