/*
 * Builds a chart marker that shows a date, one or two labelled values, and dots over one or two
 * series. A caller first passes the values, an optional second point and a series type to
 * updateContent, which picks colors and label rows by chartName. The chart then calls
 * refreshContent to set the date text, and draw to paint the layout and dots. setTimeDetail
 * switches the date format for later refreshes.
 */
package com.obvator.poloniex.main.nts.markets.analysis.maker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointD
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ViewConstructor")
class DataDetailMaker(context: Context, val chartName: String) : MarkerView(context, R.layout.data_detail_marker) {

    private val dateText: TextView = findViewById(R.id.tv_date)

    private val tvPriceText: TextView = findViewById(R.id.tv_price)
    private val priceText: TextView = findViewById(R.id.price)

    private val tvNumText: TextView = findViewById(R.id.tv_num)
    private val numText: TextView = findViewById(R.id.num)

    private val primaryPaint: Paint = android.graphics.Paint()
    private val secondPaint: Paint = android.graphics.Paint()

    /**
     * Holds the second dot position, used as raw canvas coordinates in draw; when it is null, draw
     * paints only the primary dot.
     */
    private var secondPoint: MPPointD? = null
    /**
     * Uses the short date format until setTimeDetail(true) selects the long one.
     */
    private var simpleDateFormat: SimpleDateFormat = DateUtil.dateFormat
    /**
     * dataOne and dataTwo go into the value views, while priceText and numText receive the
     * localized labels chosen below.
     */
    fun updateContent(dataOne: String?, dataTwo: String?, pointData: MPPointD?, type: Int) {

        tvPriceText.text = dataOne
        tvNumText.text = dataTwo
        secondPoint = pointData

        // For InteractionChart and MentionChart, type decides which dot gets which color. Type 0
        // makes the primary dot orange and the second dot the other color, and type 1 swaps them.
        // The other named charts use one color for both dots, and unknown names fall back to
        // orange.
        val colorP = when (chartName) {
            "TgChart" -> Color.parseColor("#0052FB")
            "FansChart" -> Color.parseColor("#AD77E1")
            "InteractionChart" -> if(type == 0) Color.parseColor("#FE8731") else Color.parseColor("#0173E5")
            "TokenAddressChart" -> Color.parseColor("#1A8F5C")
            "MentionChart" -> if(type == 0) Color.parseColor("#FE8731") else Color.parseColor("#1A8F5C")
            else -> Color.parseColor("#FE8731")
        }
        val colorS = when (chartName) {
            "TgChart" -> Color.parseColor("#0052FB")
            "FansChart" -> Color.parseColor("#AD77E1")
            "InteractionChart" -> if(type == 1) Color.parseColor("#FE8731") else Color.parseColor("#0173E5")
            "TokenAddressChart" -> Color.parseColor("#1A8F5C")
            "MentionChart" -> if(type == 1) Color.parseColor("#FE8731") else Color.parseColor("#1A8F5C")
            else -> Color.parseColor("#FE8731")
        }
        // Labels stay empty for charts without a second series and for unknown names. An unknown
        // name also leaves the text colors and visibility as the last call set them.
        var textP = ""
        var textS = ""
        when (chartName) {
            "TgChart" -> {
                textP = "${context.getString(R.string.data_analysis_user_num)}:"
                tvPriceText.setTextColor(Color.parseColor("#0052FB"))
                tvPriceText.visibility = View.VISIBLE
                tvNumText.visibility = View.GONE
                priceText.visibility = View.VISIBLE
                numText.visibility = View.GONE
            }
            "FansChart" -> {
                textP = "${context.getString(R.string.data_analysis_fans_num)}:"
                textS = "${context.getString(R.string.data_analysis_post_num)}:"
                tvPriceText.setTextColor(Color.parseColor("#AD77E1"))
                tvNumText.setTextColor(Color.parseColor("#FF5FD7"))
                tvPriceText.visibility = View.VISIBLE
                tvNumText.visibility = View.GONE
                priceText.visibility = View.VISIBLE
                numText.visibility = View.GONE
            }
            "InteractionChart" -> {
                textP = "${context.getString(R.string.design_price)}:"
                textS = "${context.getString(R.string.data_analysis_interaction_num)}:"
                tvPriceText.setTextColor(Color.parseColor("#FE8731"))
                tvNumText.setTextColor(Color.parseColor("#0173E5"))
                tvPriceText.visibility = View.VISIBLE
                tvNumText.visibility = View.VISIBLE
                priceText.visibility = View.VISIBLE
                numText.visibility = View.VISIBLE
            }
            "TokenAddressChart" -> {
                textP = "${context.getString(R.string.data_analysis_address_num)}:"
                tvPriceText.setTextColor(Color.parseColor("#1A8F5C"))
                tvPriceText.visibility = View.VISIBLE
                tvNumText.visibility = View.GONE
                priceText.visibility = View.VISIBLE
                numText.visibility = View.GONE
            }
            "MentionChart" -> {
                textP = "${context.getString(R.string.design_price)}:"
                textS = "${context.getString(R.string.data_analysis_mention_num)}:"
                tvPriceText.setTextColor(Color.parseColor("#FE8731"))
                tvNumText.setTextColor(Color.parseColor("#1A8F5C"))
                tvPriceText.visibility = View.VISIBLE
                tvNumText.visibility = View.VISIBLE
                priceText.visibility = View.VISIBLE
                numText.visibility = View.VISIBLE
            }
        }
        priceText.text = textP
        numText.text = textS

        primaryPaint.color = colorP
        secondPaint.color = colorS
        invalidate()
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // super draws the inflated layout at its offset from the highlight. The dots are drawn
        // after it so they sit on top, each with a radius of 6.
        super.draw(canvas, posX, posY)
        canvas?.drawCircle(posX, posY, 6f, primaryPaint)
        secondPoint?.let {
            canvas?.drawCircle(it.x.toFloat(), it.y.toFloat(), 6f, secondPaint)
        }
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Entry x is in seconds and is scaled to milliseconds for Date; for example, x = 60 gives
        // 60000 ms.
        val date = simpleDateFormat.format(Date(e.x.times(1000L).toLong()))
        dateText.text = date

        // The date must be set before super, which measures and lays out the view with the new
        // text.
        super.refreshContent(e, highlight)
    }

    /**
     * Affects only the next refreshContent; the current date text stays until then.
     */
    fun setTimeDetail(showDetail: Boolean) {
        simpleDateFormat = if (showDetail) DateUtil.longFormat else DateUtil.dateFormat
    }

}
