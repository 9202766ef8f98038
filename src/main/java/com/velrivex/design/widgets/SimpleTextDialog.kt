/*
 * Builds a bottom sheet with a title and a plain text body, adding an understand button that
 * dismisses the sheet when showUnderstandButton is true. createContentView builds the body
 * TextView and stores it in contentTV. The later init block tints the close icon and sets the
 * text.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull

class SimpleTextDialog(
    context: Context,
    title: String,
    private val content: CharSequence,
    showUnderstandButton: Boolean = true
) : BaseBottomSheet(
    context,
    title
) {

    init {
        if (showUnderstandButton) {
            context.getString(R.string.i_understand)
                .also { positive(it) { dismiss() } }
        }
    }

    lateinit var contentTV: TextView

    override fun createContentView(): View {
            contentTV = TextView(context).apply {
                typeface =
                    ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
                // getDimension already returns pixels, so the PX unit avoids scaling the size a
                // second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.design_text_size_16))
                // If the theme lacks the attribute, the TextView keeps its default colour.
                context.getThemeColorOrNull(R.attr.design_text900)?.let { setTextColor(it) }
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    // toInt truncates any fractional pixel.
                    topMargin = context.resources.getDimension(R.dimen.design_two_and_half_grid_units).toInt()
                }
            }
        return contentTV
    }

    init {
        context.getThemeColorOrNull(R.attr.design_text900)?.let {
            binding.ibClose.setImageTintList(ColorStateList.valueOf(it))
        }
        // contentTV must already be assigned by createContentView, or the lateinit access throws
        // UninitializedPropertyAccessException. content is set by this point because constructor
        // properties are initialized before this class's init blocks.
        contentTV.text = content
    }

}
