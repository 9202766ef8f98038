/*
 * A text view that caps its height at maxHeight when the parent allows up to some larger height.
 * Once its text is taller than that cap, it keeps touch events away from its parent.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ScrollableTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    /**
     * Read after the superclass constructor has applied the XML attributes, so it holds the
     * maxHeight set there. Later setMaxHeight calls do not change it.
     */
    private val maxHeightLimit = maxHeight
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        var measureSpec = heightMeasureSpec
        // EXACTLY and UNSPECIFIED specs, and AT_MOST specs already within the limit, pass through
        // unchanged.
        if (mode == MeasureSpec.AT_MOST && size > maxHeightLimit) {
            // 如果专化部分要求的高度大于最大高度，就设置为最大高度并支持滚动
            measureSpec = MeasureSpec.makeMeasureSpec(maxHeightLimit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 允许滚动
        if (lineHeight * this.lineCount > maxHeightLimit) {
            // This stops the parent from taking the gesture, so the text view's own scrolling
            // receives it.
            this.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
