/*
 * A trade-row margin summary that sets a colon-terminated label, passes the margin and margin-call
 * flag to the percent badge, and feeds the same margin to a bar. The caller decides whether the
 * bar is visible.
 */
package com.obvator.poloniex.main.margin.trade

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrentMarginTradeBinding
import java.math.BigDecimal

class CurrentMarginTradeView : ConstraintLayout {

    val binding: CurrentMarginTradeBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = CurrentMarginTradeBinding.inflate(LayoutInflater.from(context), this)
    }

    fun updateMargin(currentMargin: BigDecimal, marginCall: Boolean, showCurrentMarginBar: Boolean) {
        // The label is rebuilt from the string resource on every call, so a repeated update does
        // not add extra colons.
        binding.currentMarginLabel.text = SpannableStringBuilder()
            .append(context.getString(R.string.trade_current_margin))
            .append(":")

        binding.currentMarginPercent.bindMarginHealth(currentMargin, marginCall)

        // The bar receives the margin even when it is about to be hidden, so it already holds the
        // latest value if a later call shows it.
        binding.currentMarginBar.setCurrentMargin(currentMargin)
        binding.currentMarginBar.isVisible = showCurrentMarginBar
    }

}
