/*
 * Wraps its children in a frame that, on a touch-down while the soft keyboard is showing, hides
 * the keyboard and takes that touch away from the children.
 */
package com.cylabex.kumex.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.blankj.utilcode.util.KeyboardUtils

class HideKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (context is Activity && ev.action == MotionEvent.ACTION_DOWN) {
            val activity = context as? Activity
            return if (activity != null && KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity)
                // Returning true makes that touch-down close the keyboard without reaching any
                // child.
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
