/*
 * Row with an icon, a title, an amount, a percentage and a divider, where the amount and
 * percentage can be hidden behind a mask string. Initial values come from layout attributes. Later
 * values come through setValues. The amountVisible setter re-renders either the stored values or
 * the mask. Missing stored values fall back to 0 and 0.00% when shown through the setter or
 * setValues.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutWalletOverviewItemBinding

class WalletOverviewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutWalletOverviewItemBinding

    /**
     * Kept apart from the displayed text so the real values survive masking and can be shown
     * again.
     */
    var amount: String? = null

    var percent: String? = null

    /**
     * Setting true restores the stored values or their placeholders. Setting false replaces both
     * with the mask_amount string.
     */
    var amountVisible = true
        set(value) {
            field = value
            if (value) {
                binding.amount.text = amount ?: "0"
                binding.percent.text = percent ?: "0.00%"
            } else {
                val maskText = context.getString(R.string.mask_amount)
                binding.amount.text = maskText
                binding.percent.text = maskText
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_wallet_overview_item, this, false).also {
            addView(it)
            binding = LayoutWalletOverviewItemBinding.bind(it)
        }
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.WalletOverviewItem,
            0,
            0
        ).also {
            // Values are read by position in the WalletOverviewItem styleable before the array is
            // recycled.
            val icon = it.getDrawable(1)
            val title = it.getString(4)
            percent = it.getString(2)
            amount = it.getString(0)
            val dividerVisible = it.getBoolean(3, true)
            it.recycle()

            icon?.let { binding.icon.setImageDrawable(it) }
            binding.title.text = title
            // Set directly, without placeholders or masking, so a missing attribute shows empty
            // text.
            binding.percent.text = percent
            binding.amount.text = amount
            // INVISIBLE rather than GONE, so a hidden divider still keeps its space in the layout.
            binding.divider.visibility = if (dividerVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    // Missing values fall back to a placeholder, and the shown text follows the visibility flag
    fun setValues(
        amount: String? = null,
        percent: String? = null
    ) {
        with(binding) {
            // A null argument keeps the previously stored value, so either value can be updated
            // alone.
            amount?.let { this@WalletOverviewItem.amount = it }
            percent?.let { this@WalletOverviewItem.percent = it }
            // The stored value or its placeholder is masked when amountVisible is false.
            this.amount.text = (this@WalletOverviewItem.amount ?: "0").maskUnless(amountVisible)
            this.percent.text = (this@WalletOverviewItem.percent ?: "0.00%").maskUnless(amountVisible)
        }
    }

    companion object

}
