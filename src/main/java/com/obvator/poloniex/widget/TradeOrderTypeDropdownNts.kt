/*
 * Displays the current trade order type as text over a background drawable, with a tip icon the
 * caller can react to. The constructor inflates the layout into this view and checks for the tip
 * icon, the dropdown icon and the order-type text. If one is missing, it throws naming the first
 * one absent. setOrderText and setTipClickListener then act on the bound views.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeOrderTypeDropdownNtsBinding

/**
 *
 * 交易中心 限价/市价单 订单类型
 */

class TradeOrderTypeDropdownNts : ConstraintLayout {
    /**
     * Set only when all three views are found; the constructor throws otherwise, so a constructed
     * instance always has it.
     */
    lateinit var binding:TradeOrderTypeDropdownNtsBinding
    companion object{
        const val DEFAULT_VALUE=0
    }
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, DEFAULT_VALUE)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.trade_order_type_dropdown_nts, this,true)
        var missingId = R.id.iv_tip
        val ivTip = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_tip)
        if (ivTip != null) {
            missingId = R.id.viewDropDownIcon
            // The dropdown icon is checked but not kept in the binding.
            if (ViewBindings.findChildViewById<ImageView>(this, R.id.viewDropDownIcon) != null) {
                missingId = R.id.viewTradeOrderType
                val viewTradeOrderType = ViewBindings.findChildViewById<TextView>(this, R.id.viewTradeOrderType)
                if (viewTradeOrderType != null) {
                    binding = TradeOrderTypeDropdownNtsBinding(this, ivTip, viewTradeOrderType)
                    setBackgroundResource(R.drawable.trade_order_type_nts_background)
                    return
                }
            }
        }
        val missingName: String = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    fun setOrderText(orderType:String){
        binding.viewTradeOrderType.text=orderType
    }
    /**
     * Each call sets a new click listener on the tip icon, replacing the previous one.
     */
    fun setTipClickListener(listener:()->Unit){
        binding.ivTip.setOnClickListener {
            listener.invoke()
        }
    }
}
