/*
 * Labels a highlighted chart entry with its date, or with a fixed string when that date is today,
 * and shades the plot from a stored x position to its right edge. The chart calls refreshContent
 * before draw, so draw sees the flag set for the current entry.
 */
package com.obvator.poloniex.main.currencyInfo.maker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.format.DateUtils
import android.widget.TextView
import com.velrivex.design.extensions.getThemeColor
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class DateMakerView(context: Context) :
    MarkerView(context, R.layout.date_marker) {

    private val contentText: TextView = findViewById(R.id.tv_content)
    /**
     * Left edge of the shade. It is updated only for today's entry; otherwise it keeps its last
     * value, which starts at 0.
     */
    private var touchX = 0f
    private var isToday = false
    private val backgroundPaint = Paint()
    private val highlightRect = RectF()

    init {
        backgroundPaint.apply {
            color = getThemeColor(R.attr.design_light_white__dark_black, context, R.color.white)
            // 153 out of 255 gives the shade about 60% opacity.
            alpha = 153
        }
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        if (isToday) {
            touchX = posX
        }
        val left = touchX
        val top = - chartView.viewPortHandler.contentTop()
        val right = chartView.viewPortHandler.contentRight()
        val bottom = chartView.viewPortHandler.contentBottom()
        highlightRect.set(left, top, right, bottom)
        canvas?.drawRect(highlightRect, backgroundPaint)
    }

    override fun getOffset(): MPPointF {
        // Centres the label on the touch point and lifts it by the chart height less its own
        // height.
        return MPPointF(-(width / 2).toFloat(), -(chartView.height.toFloat() - height))
    }

    // Entry x values are in seconds
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Seconds become milliseconds, so x = 1000 gives 1000000 ms.
        if (DateUtils.isToday((e.x * 1000).toLong())) {
            contentText.text = context.getString(R.string.today_unlock)
            isToday = true
        } else {
            contentText.text = DateUtil.dateFormat.format(Date((e.x * 1000).toLong()))
            isToday = false
        }
        super.refreshContent(e, highlight)
    }

}
