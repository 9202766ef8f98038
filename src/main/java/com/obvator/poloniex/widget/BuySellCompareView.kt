/*
 * Draws a horizontal bar split into a buy piece on the left and a sell piece on the right, each
 * with a semicircular outer end, meeting along a slanted seam at the buy share of the width.
 * Colors and starting volumes can come from XML attributes, which init reads once. After that,
 * onDraw rebuilds both shapes from the current volumes every time it runs. Assigning buyVolume or
 * sellVolume only stores the value, and the bar changes at the next draw.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.obvator.poloniex.R

class BuySellCompareView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private var buyColor = Color.GREEN
        private var sellColor = Color.RED
        private var neutralColor = Color.GRAY
        private val path = Path()
        // Horizontal pixel offset of the seam between its top and bottom; each piece is offset by
        // it, so a slanted gap of this width separates the two colors.
        private val slant = 10f
        // One paint serves both pieces; onDraw sets its color before each drawPath.
        private val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        var buyVolume = 0
        var sellVolume = 0

        init {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BuySellCompareView)
                buyColor = typedArray.getColor(
                    R.styleable.BuySellCompareView_bsc_buy_color,
                    buyColor
                )
                sellColor = typedArray.getColor(
                    R.styleable.BuySellCompareView_bsc_sell_color,
                    sellColor
                )
                neutralColor = typedArray.getColor(
                    R.styleable.BuySellCompareView_bsc_neutral_color,
                    neutralColor
                )
                buyVolume = typedArray.getInt(R.styleable.BuySellCompareView_bsc_buy_volume, buyVolume)
                sellVolume = typedArray.getInt(
                    R.styleable.BuySellCompareView_bsc_sell_volume,
                    sellVolume
                )
                // Releases the styled attributes once every value has been read into fields.
                typedArray.recycle()
            }
        }

        // Returns buy / (buy + sell), so buy 30 and sell 10 give 0.75; if either side is zero the
        // seam sits at the middle.
        private fun getBuyPercent(): Float {
            return if (buyVolume == 0 || sellVolume == 0) {
                0.5f
            } else {
                buyVolume.toFloat() / (buyVolume + sellVolume)
            }
        }


        private fun getRadius(): Float {
            // Half the height, so each end cap is a semicircle as tall as the bar.
            return height / 2f
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // A volume of zero or less paints that piece in the neutral color.
            val buyFillColor = if (buyVolume > 0) buyColor else neutralColor
            paint.color = buyFillColor
            path.reset()
            val rect = RectF(0f, 0f, height.toFloat(), height.toFloat())
            // Sweeps 180° clockwise from the bottom (90°) through the left to the top, ending at
            // (radius, 0) where the straight edges begin.
            path.addArc(rect, 90f, 180f)
            path.lineTo(getRadius(), 0f)
            // With width 400, height 40 and share 0.75, the top edge runs to (300, 0), then down
            // to (290, 40) and back to (20, 40).
            path.lineTo(width * getBuyPercent(), 0f)
            path.lineTo(width * getBuyPercent() - slant, height.toFloat())
            path.lineTo(getRadius(), height.toFloat())
            path.close() // Close the path to connect the last point with the first point
            canvas.drawPath(path, paint)

            val sellFillColor = if (sellVolume > 0) sellColor else neutralColor
            paint.color = sellFillColor
            path.reset()
            val rect1 = RectF(width - height.toFloat(), 0F, width.toFloat(), height.toFloat())
            // Sweeps from the top (-90°) clockwise through the right side to the bottom, ending at
            // (width - radius, height).
            path.addArc(rect1, -90f, 180f)
            path.lineTo(width - getRadius(), height.toFloat())
            path.lineTo(width * getBuyPercent(), height.toFloat())
            // For the same example, the bottom edge runs to (300, 40), then up to (310, 0),
            // mirroring the buy seam.
            path.lineTo(width * getBuyPercent() + slant, 0f)
            path.lineTo(width - getRadius(), 0f)
            path.close() // Close the path to connect the last point with the first point
            canvas.drawPath(path, paint)
        }

        companion object
    }
