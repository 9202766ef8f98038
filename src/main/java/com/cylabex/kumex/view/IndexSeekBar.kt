/*
 * Seek bar over the range minValue to maxValue that draws text labels from indexTable under the
 * track. The labels sit at their values' positions, and the label equal to the current value uses
 * the selected paint. It listens to its own changes and passes them to onProgressListener with the
 * shifted value, not the raw progress.
 */
package com.cylabex.kumex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import com.cylabex.kumex.R

class IndexSeekBar @JvmOverloads constructor(context: Context, attr: AttributeSet, style: Int = android.R.attr.seekBarStyle) : AppCompatSeekBar(context, attr, style), SeekBar.OnSeekBarChangeListener {

    private val normalPaint: Paint
    private val selectedPaint: Paint
    var onProgressListener: SeekBar.OnSeekBarChangeListener? = null
    var minValue = 0
    var maxValue = 100
        set(value) {
            field = value
            // The raw range starts at zero, so max is the span. For example, min 10 and max 110
            // give max 100. It uses whatever minValue holds when maxValue is assigned.
            max = field - minValue
        }

    var progressValue: Int
        get() = minValue + progress
        set(value) {
            // Converts back to raw progress. With min 10, a value of 35 gives progress 25.
            progress = (value - minValue)
        }
    /**
     * Maps a value to its label. Values outside the range get positions off the track, which the
     * clamp below pulls to the edges.
     */
    var indexTable = hashMapOf<Int, String>(
        0 to "0",
        100 to "100"
    )
        set(value) {
            field = value
            invalidate()
        }

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.IndexSeekBar)
        normalPaint = Paint()
        normalPaint.isAntiAlias = true
        normalPaint.textSize = array.getDimensionPixelSize(R.styleable.IndexSeekBar_indexSize, 20).toFloat()
        normalPaint.color = array.getColor(R.styleable.IndexSeekBar_indexNormal, Color.RED)
        selectedPaint = Paint()
        selectedPaint.isAntiAlias = true
        selectedPaint.textSize = array.getDimensionPixelSize(R.styleable.IndexSeekBar_indexSize, 20).toFloat()
        selectedPaint.color = array.getColor(R.styleable.IndexSeekBar_indexSelect, Color.RED)
        array.recycle()
        // Other listeners should go through onProgressListener, because calling
        // setOnSeekBarChangeListener again would replace this one.
        setOnSeekBarChangeListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        for ((key, value) in indexTable) {
            val paint = if (key == progressValue) {
                selectedPaint
            } else {
                normalPaint
            }
            // This is the label's share of the span times the track width. With min 0, max 100,
            // key 50 and a width of 400, x is paddingLeft + 200.
            val x = paddingLeft + 1f * (key - minValue) / max * contentWidth
            val textWidth = paint.measureText(value)
            canvas.drawText(
                value,
                Math.min((measuredWidth - paddingRight - textWidth), Math.max(paddingLeft.toFloat(), x - textWidth / 2)),
                measuredHeight - paint.fontMetrics.descent,
                paint
            )
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressListener?.onProgressChanged(seekBar, progressValue, fromUser)
    }


    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onProgressListener?.onStartTrackingTouch(seekBar)
    }


    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onProgressListener?.onStopTrackingTouch(seekBar)
    }
}
