/*
 * The trade-screen margin badge. It has 1dp of vertical padding and no horizontal padding. Its
 * backgrounds are transparent in both states, so the icon is the only thing that changes with the
 * margin-call flag.
 */
package com.obvator.poloniex.main.margin.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrentMarginTradePercentBinding
import com.obvator.poloniex.main.margin.CurrentMarginPercentView

class CurrentMarginTradePercentView : CurrentMarginPercentView {

    private val binding: CurrentMarginTradePercentBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // As in the detail badge, the binding is assigned after setupLayout has run in the base
        // constructor.
        binding = CurrentMarginTradePercentBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The 1dp value is converted to pixels once and used for both top and bottom, while left and
     * right stay at 0.
     */
    override fun setupLayout() {
        ViewUtils.dpToPixels(1f).also { topPadding ->
            val leftPadding = 0
            val rightPadding = 0
            val bottomPadding = topPadding
            setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }
    }

    override val healthyIcon: Int
        get() = R.drawable.trade_status_health_green

    /**
     * A color resource is passed where a drawable is expected; getDrawable then returns a
     * transparent ColorDrawable, so the healthy and unhealthy backgrounds look the same.
     */
    override val healthyBackground: Int
        get() = R.color.transparent

    override val unhealthyIcon: Int
        get() = R.drawable.trade_status_warning_red

    override val unhealthyBackground: Int
        get() = R.color.transparent

    override val currentMarginAmount: TextView
        get() = binding.currentMarginTradeAmount

    override val marginHealthIcon: ImageView
        get() = binding.marginTradeHealthIcon

}
