/*
 * An abstract margin-health badge that shows the current margin as a percentage and switches its
 * background and icon between healthy and unhealthy drawables. Subclasses provide the padding in
 * setupLayout, the four drawable resource ids and the two child views. bindMarginHealth reaches
 * those views only through the abstract properties, so the same binding code serves every variant.
 */
package com.obvator.poloniex.main.margin

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.text.DecimalFormat

abstract class CurrentMarginPercentView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors pass null attrs and a defStyle of 0 to this one, so setupLayout
     * runs exactly once on every construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupLayout()
    }

    /**
     * This runs inside the base constructor, before any subclass constructor body runs, so a
     * subclass's binding is still unassigned here. Overrides should therefore only touch this view
     * itself, as the padding setters do.
     */
    abstract fun setupLayout()

    @get:DrawableRes
    abstract val healthyIcon: Int

    @get:DrawableRes
    abstract val healthyBackground: Int

    @get:DrawableRes
    abstract val unhealthyIcon: Int

    @get:DrawableRes
    abstract val unhealthyBackground: Int

    abstract val currentMarginAmount: TextView
    abstract val marginHealthIcon: ImageView

    /**
     * Shows [currentMargin] as a percentage; values above 1 are shown as ">100.00%".
     */
    fun bindMarginHealth(currentMargin: BigDecimal, marginCall: Boolean) {
        // The "%" pattern multiplies by 100 and keeps two decimals, so 0.256 becomes "25.60%". A
        // margin of exactly 1 is not greater than ONE and shows as "100.00%".
        val pctFormat = DecimalFormat("0.00%")
        if (currentMargin > BigDecimal.ONE) {
            currentMarginAmount.text = SpannableStringBuilder().append(">").append(pctFormat.format(1.0))
        } else {
            currentMarginAmount.text = pctFormat.format(currentMargin)
        }

        // Only the flag picks the drawables; the margin value has no effect on the colors or icon.
        if (marginCall) {
            background = ContextCompat.getDrawable(context, unhealthyBackground)
            marginHealthIcon.setImageResource(unhealthyIcon)
        } else {
            background = ContextCompat.getDrawable(context, healthyBackground)
            marginHealthIcon.setImageResource(healthyIcon)
        }
    }

}
