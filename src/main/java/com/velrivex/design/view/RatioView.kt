/*
 * Shows a label followed by a percentage in a small pill with a flash icon, and tints the icon,
 * background and value by band. setRatioText picks the band from the number. setLiquidating,
 * setNoRatio and setRatioDefault set fixed red or gray states instead. All of them share one
 * mutated icon, so each tint replaces the one before.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils

class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * mutate gives this view its own drawable state, so tinting it does not recolor other users of
     * the same resource.
     */
    private val icon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.design_ic_flash)?.mutate()

    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        val horizontalPadding = ViewUtils.dpToPixels(8.0f)
        val verticalPadding = ViewUtils.dpToPixels(4.0f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // The horizontal padding also sets the gap between the icon and the text.
        compoundDrawablePadding = horizontalPadding
        // Given in sp, since setTextSize(float) uses scaled pixels.
        textSize = 12.0f

        typeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)
    }

    fun getDrawable() = icon

    fun setRatioText(value: Int, text: String) {
        // The theme must define design_text700, or the !! throws; this color applies to the label,
        // while the span below colors only the number.
        val color700 = context.getThemeColorOrNull(R.attr.design_text700)!!
        setTextColor(color700)
        // Bands: 0–200 red, 201–300 orange, above 300 green; negatives keep the
        // previous icon tint and background and only color the value gray.
        val textColor: Int = if (value in 0..200) {
            icon?.setTint(context.getThemeColorOrNull(R.attr.design_redLine)!!)
            setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_red))
            ContextCompat.getColor(context, R.color.design_RED900)
        } else if (value in 201..300) {
            icon?.setTint(context.getThemeColorOrNull(R.attr.design_orange)!!)
            setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_orange))
            ContextCompat.getColor(context, R.color.design_OR900)
        } else if (value > 300) {
            icon?.setTint(context.getThemeColorOrNull(R.attr.design_primaryLine)!!)
            setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_green))
            ContextCompat.getColor(context, R.color.design_GRN900)
        } else {
            ContextCompat.getColor(context, R.color.design_gray500)
        }
        val colorSpan = ForegroundColorSpan(textColor)
        val spannable = SpannableStringBuilder(text).apply {
            // Values are capped for display, so 1500 shows as "999 %"; the number follows the
            // label directly, so a label "Ratio " with 250 gives "Ratio 250 %", with only "250 %"
            // in the orange text color.
            val renewValue = if (value >= 999) 999 else value
            append("$renewValue %", colorSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        this.text = spannable
    }

    fun setLiquidating(text: String) {
        // A red state with no number; the label is shown as given.
        setTextColor(ContextCompat.getColor(context, R.color.design_RED800))
        icon?.setTint(context.getThemeColorOrNull(R.attr.design_redLine)!!)
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_red))
        this.text = text
    }

    fun setNoRatio(text: String) {
        // Unlike the other setters, a missing theme color leaves the previous text color and icon
        // tint in place instead of throwing.
        context.getThemeColorOrNull(R.attr.design_text700)?.let { defaultColor ->
            setTextColor(defaultColor)
            icon?.setTint(defaultColor)
        }
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_gray))
        // Appends a space and two dashes after the label.
        this.text = "$text --"
    }

    fun setRatioDefault(text: String) {
        // Same gray pill as setNoRatio, but the label is shown unchanged and a missing theme color
        // throws.
        setTextColor(context.getThemeColorOrNull(R.attr.design_text700)!!)
        icon?.setTint(context.getThemeColorOrNull(R.attr.design_text700)!!)
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.design_ratio_bg_gray))
        this.text = text
    }
}
