/*
 * RecyclerView that never consumes touches in onTouchEvent.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchEventRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false skips RecyclerView's own gesture handling, so drags here don't scroll the
     * list.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
