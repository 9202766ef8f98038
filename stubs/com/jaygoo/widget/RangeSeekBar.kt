// Stand-in for the RangeSeekBar widget library (com.jaygoo.widget, served by no registry): a seek
// bar view that keeps the progress of its left thumb and draws nothing.
package com.jaygoo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val leftSeekBar = SeekBar()

    fun setProgress(value: Float) {
        leftSeekBar.progress = value
        invalidate()
    }
}
