/*
 * Extends the line chart so that a horizontal drag stops a scrolling parent from taking over the
 * touch stream.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart

class InterceptLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(
    context, attrs, defStyleAttr
) {
    var downX = 0f
    var downY = 0f
    /**
     * Direction is measured from the down point, not from the last move. With dx 30 and dy 10 the
     * parent is told not to intercept. With dx 5 and dy 20 nothing is requested, and the parent
     * may still take the gesture. Every event is still passed on to the chart.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // Horizontal drags stay with the chart instead of the scrolling parent
                if (Math.abs(dx) > Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return super.onTouchEvent(event)
    }

}
