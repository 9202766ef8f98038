package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that runs an action when a tap inside it ends, before its children handle the
 * touch; the children still get it.
 */
class ClickInterceptorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var clickInterceptorAction: (() -> Unit)? = null

    fun setClickInterceptorAction(action: () -> Unit) {
        clickInterceptorAction = action
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            clickInterceptorAction?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
