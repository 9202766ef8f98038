/*
 * Extends the line chart to draw two extra markers for each visible highlight and to keep
 * horizontal drags from being taken by a scrolling parent. drawMarkers places the point marker on
 * the entry and the text marker centred near the top. Setting scale passes the value to the text
 * marker and redraws. onTouchEvent records the down position, claims the gesture once a horizontal
 * move passes a threshold, reports ACTION_UP, and always hands the event to the chart.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.velrivex.design.utils.ViewUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.abs

class EarnTierRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    var onActionUp: (() -> Unit)? = null

    /**
     * The position of the last ACTION_DOWN; moves are measured against it.
     */
    val downPoint = PointF()
    val pointMarkerView = RatePointMarkerView(context)
    val textMarkerView = RateMarkerView(context)

    /**
     * The initial 8 is not pushed to textMarkerView; only later assignments that change the value
     * reach it and trigger a redraw.
     */
    var scale: Int = 8
        set(value) {
            if (field != value) {
                field = value
                textMarkerView.scale = value
                invalidate()
            }
        }

    override fun drawMarkers(canvas: Canvas) {
        // The base class still draws the chart's own marker first; the custom markers are drawn on
        // top of it.
        super.drawMarkers(canvas)

        if (isDrawMarkersEnabled && valuesToHighlight()) {
            for (i in mIndicesToHighlight.indices) {
                val highlight = mIndicesToHighlight[i]
                val set = mData.getDataSetByIndex(highlight.dataSetIndex)
                val dataSet = set as? ILineDataSet ?: continue
                val e = mData.getEntryForHighlight(mIndicesToHighlight[i])
                val entryIndex = dataSet.getEntryIndex(e)
                // Skips entries that the animation has not revealed yet. For example, with 10
                // entries and phaseX 0.5, entries at index above 5 are not marked.
                if (e == null || entryIndex > dataSet.entryCount * mAnimator.phaseX) continue
                val pos = getMarkerPosition(highlight)

                // check bounds
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue

                // callbacks to update the content
                pointMarkerView.refreshContent(e, highlight)
                pointMarkerView.draw(canvas, pos[0], pos[1])
                textMarkerView.refreshContent(e, highlight)
                // Centres the text marker horizontally: width 300 and marker width 100 give x =
                // 100, with y fixed 2dp from the top.
                textMarkerView.draw(canvas, (width - textMarkerView.width) / 2f, ViewUtils.dpToPixels(2f).toFloat())
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                downPoint.x = event.x
                downPoint.y = event.y
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Only horizontal travel over 5 pixels counts, so vertical drags still let the
                // parent scroll.
                if (abs(event.x - downPoint.x) > 5) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else if (action == MotionEvent.ACTION_UP) {
                onActionUp?.invoke()
            }
        }
        // Always delegates, so the chart's own highlight and gesture handling still runs.
        return super.onTouchEvent(event)
    }
}
