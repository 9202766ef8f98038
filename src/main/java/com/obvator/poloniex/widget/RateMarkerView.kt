/*
 * Chart marker that, for a highlighted entry, shows its x value as a day count followed by its y
 * value as a bold rate. The rate uses `scale` decimals and takes its colour from the green-line
 * theme attribute when y is zero or positive and from the red-line attribute when y is negative.
 * The marker's single text view is rewritten on each refresh.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setBold
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.obvator.poloniex.R

class RateMarkerView @JvmOverloads constructor(
        context: Context
) : MarkerView(context, R.layout.layout_earn_tier_rate_marker_view) {

    val textView: TextView = findViewById(R.id.text)

    /**
     * `scale` is passed as both decimal arguments of `formatFixedDecimals`. The setter calls
     * `invalidate` only when the value actually changes.
     */
    var scale = 8
        set(scale) {
            if (field != scale) {
                field = scale
                invalidate()
            }
        }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        if (entry != null) {
            // The x value is truncated by `toInt`, so 30.9 shows as 30 days.
            val title = context.getString(R.string.days, entry.x.toInt())
            val spannable = SpannableStringBuilder(title)
                    .append(" ")
                    .append(context.getString(R.string.redeem_interest))
                    .append(SpannableString(FormatUtils.formatFixedDecimals(
                            entry.y.toDouble(),
                            scale,
                            scale
                    )).apply {
                        // A y of exactly 0 takes the green-line colour.
                        setForegroundColor(context, context.getThemeResourceId(if (entry.y >= 0) R.attr.design_greenLine else R.attr.design_redLine))
                        setBold()
                    })
            textView.text = spannable
        }
        // When `entry` is null the previous text stays in place, but the base refresh still runs.
        super.refreshContent(entry, highlight)
    }
}
