/*
 * Supplies the body of a BaseBottomSheet as one TextView styled with the design font, a 16
 * text-size dimension, the theme text colour, full width and a top margin. The constructor
 * arguments pass straight to BaseBottomSheet. The created view is also kept in textView, so that
 * property is only readable after createContentView has run.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R

class MarginRadioDialog(
    context: Context,
    title: String,
    onAction: () -> Unit,
    value: Int
) : BaseBottomSheet(
    context, title, onAction, value
) {

    lateinit var textView: TextView

    override fun createContentView(): View {
        // This local shadows the property until it is assigned below.
        val textView = TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.design_text_size_16)
            )
            // The text colour is set only when the theme resolves the attribute; otherwise the
            // TextView keeps its default colour.
            context.getThemeColorOrNull(R.attr.design_text900)?.let {
                setTextColor(it)
            }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // getDimension returns pixels as a float, and toInt truncates any fraction.
                topMargin = context.resources.getDimension(R.dimen.design_two_and_half_grid_units).toInt()
            }
        }
        this.textView = textView
        return textView
    }
}
