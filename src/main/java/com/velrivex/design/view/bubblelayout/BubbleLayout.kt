package com.velrivex.design.view.bubblelayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container drawn as a rounded speech bubble behind its content.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#E6212121"))
            cornerRadius = 8 * density
        }
        val padding = (8 * density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
