/*
 * Turns a RadioGroup into a tap-to-cycle control. It claims every touch event for itself, so the
 * child buttons never receive taps, and each click on the group checks the RadioButton after the
 * current one. Children that are not RadioButtons are skipped, and the search wraps around to the
 * start.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cylabex.utils.DimensionUtils.ViewUtils

class InterceptRadioGroup(context: Context, attributeSet: AttributeSet) : RadioGroup(context, attributeSet) {
    init {
        ViewUtils.setOnClick(this) {
            selectNext()
        }
    }

    private fun checkFromIndex(startIndex: Int) {
        val childCount = childCount
        // Checks the first RadioButton at or after startIndex, wrapping around to the first child,
        // and skips any other child views.
        for (offset in 0 until childCount) {
            val childView = getChildAt((startIndex + offset) % childCount)
            if (childView is RadioButton) {
                this@InterceptRadioGroup.check(childView.id)
                return
            }
        }
    }

    private fun selectNext() {
        // With three buttons and index 2 checked, the next index is (2 + 1) % 3 = 0. With none
        // checked, -1 becomes 0.
        val currentIndex = getCheckIndex()
        val nextIndex = (currentIndex+1) % childCount
        checkFromIndex(nextIndex)
    }

    private fun getCheckIndex(): Int {
        val childCount = childCount
        // Holds the index of the last checked RadioButton found, and -1 means none is checked.
        var index = -1
        for (childIndex in 0 .. childCount) {
            val childView = getChildAt(childIndex)
            if (childView is RadioButton && childView.isChecked){
                index = childIndex
            }
        }
        return index
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
