/*
 * The detail-screen margin badge. It inflates its own layout, pads itself by 4dp on every side,
 * and supplies rounded green or red backgrounds with matching health or warning icons to the
 * shared binding logic in CurrentMarginPercentView.
 */
package com.obvator.poloniex.main.margin.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrentMarginDetailBinding
import com.obvator.poloniex.main.margin.CurrentMarginPercentView

class CurrentMarginDetailPercentView : CurrentMarginPercentView {

    private val binding: CurrentMarginDetailBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The binding is assigned only after the base constructor has already called setupLayout.
        // Its views are therefore usable from bindMarginHealth, but not during setupLayout.
        binding = CurrentMarginDetailBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The 4dp value is converted to pixels and applied to all four sides, giving the rounded
     * background an even inset around the icon and text.
     */
    override fun setupLayout() {
        ViewUtils.dpToPixels(4f).also { padding ->
            setPadding(padding, padding, padding, padding)
        }
    }

    override val healthyIcon: Int
        get() = R.drawable.margin_status_health_green

    override val healthyBackground: Int
        get() = R.drawable.round_rect_green_transparent_8dp

    override val unhealthyIcon: Int
        get() = R.drawable.margin_status_warning_red

    override val unhealthyBackground: Int
        get() = R.drawable.round_rect_red_transparent_8dp

    /**
     * Each access reads the view from the binding, so bindMarginHealth writes straight into the
     * inflated layout.
     */
    override val currentMarginAmount: TextView
        get() = binding.currentMarginAmount

    override val marginHealthIcon: ImageView
        get() = binding.marginHealthIcon

}
