/*
 * A margin panel that feeds one current-margin value into both a percent badge and a margin bar,
 * then styles a status label. The label's tint, text and text color depend on which flag is set,
 * checked in order: margin call, then liquidation, then healthy. Both the badge and the status
 * label are made visible on every update.
 */
package com.obvator.poloniex.main.margin.detail

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getColorAttr
import com.velrivex.design.extensions.getColorAttrOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrentMarginViewBinding
import java.math.BigDecimal
import java.text.DecimalFormat

class CurrentMarginView : ConstraintLayout {

    private val binding: CurrentMarginViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = CurrentMarginViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateMargins(currentMargin: BigDecimal, maintenanceMargin: BigDecimal, marginCall: Boolean, liquidation: Boolean) {
        // "0%" shows no decimals and rounds half-even, so 0.15 gives "15%" and 0.125 gives "12%".
        val pctFormat = DecimalFormat("0%")
        val maintenanceMarginPercent = pctFormat.format(maintenanceMargin)

        // The badge's colors follow marginCall alone; the liquidation flag affects only the status
        // label below.
        binding.currentMarginPercent.bindMarginHealth(currentMargin, marginCall)
        binding.currentMarginPercent.isVisible = true

        binding.currentMarginBar.setCurrentMargin(currentMargin)

        // If marginCall and liquidation are both true, this first branch wins and the message
        // includes the maintenance rate.
        if (marginCall) {
            binding.currentMarginStatus.backgroundTintList = ColorStateList.valueOf(context.getColorAttr(R.attr.colorError, R.color.error))
            binding.currentMarginStatus.text = context.getString(R.string.transfer_margin_status_message_with_rate, maintenanceMarginPercent)
            // When the lookup returns null, the ?.let skips setTextColor and the label keeps
            // whatever text color it already had.
            context.getColorAttrOrNull(R.attr.colorOnError)?.let { binding.currentMarginStatus.setTextColor(it) }
        } else if (liquidation) {
            binding.currentMarginStatus.backgroundTintList = ColorStateList.valueOf(context.getColorAttr(R.attr.colorError, R.color.error))
            // The liquidation message takes no format argument, so the maintenance rate is not
            // shown in this state.
            binding.currentMarginStatus.text = context.getString(R.string.transfer_margin_status_message_liquidation)
            context.getColorAttrOrNull(R.attr.colorOnError)?.let { binding.currentMarginStatus.setTextColor(it) }
        } else {
            binding.currentMarginStatus.backgroundTintList = ColorStateList.valueOf(context.getColorAttr(R.attr.colorSuccess, R.color.success))
            binding.currentMarginStatus.text = context.getString(R.string.transfer_margin_status_message, maintenanceMarginPercent)
            context.getColorAttrOrNull(R.attr.colorOnSuccess)?.let { binding.currentMarginStatus.setTextColor(it) }
        }

        binding.currentMarginStatus.isVisible = true
    }

}
