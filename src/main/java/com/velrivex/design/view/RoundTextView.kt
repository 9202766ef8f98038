/*
 * Draws a ring for a percentage: a full background circle, an arc for the progress, and the number
 * with a percent sign in the middle. Sizes and colours are read once in init, while onDraw
 * recomputes all geometry from the current width and height on every pass.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.velrivex.design.R

/**
 * Circular progress ring with the percentage drawn in its center. Progress and colour come from
 * the XML attributes and may be set from code; invalidate() redraws.
 */
class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0 // 当前进度
    private var strokeWidth: Float = 2f // 圆环的宽度
    private var defaultColor: Int = Color.GRAY // 圆环的颜色
    var progressColor: Int = Color.RED // 圆环的颜色
    private val paint = Paint() // 画笔
    val textPaint = TextPaint() // 画笔
    /**
     * Vertical offset from the centre to the text baseline, computed once from the font metrics of
     * the text size set in init.
     */
    private var textBaseline: Float = 0f

    init {
        // 初始化属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignRoundTextView)
            progress = typedArray.getInt(R.styleable.DesignRoundTextView_design_progress, 0)
            defaultColor =
                typedArray.getColor(R.styleable.DesignRoundTextView_design_default_color, Color.GRAY)
            progressColor =
                typedArray.getColor(R.styleable.DesignRoundTextView_design_progress_color, progressColor)
            val textSize = typedArray.getDimension(R.styleable.DesignRoundTextView_android_textSize, 12f)
            strokeWidth = typedArray.getDimension(R.styleable.DesignRoundTextView_design_stroke_width, 2f)
            typedArray.recycle()
            textPaint.textSize = textSize
        } ?: run {
            // Without XML attributes the text size is a raw 12 pixels, the same fallback used when
            // the attribute is missing.
            textPaint.textSize = 12f
        }

        // 设置画笔属性
        paint.apply {
            isAntiAlias = true
            strokeWidth = this@RoundTextView.strokeWidth
            style = Paint.Style.STROKE
        }
        // 设置文本画笔属性
        textPaint.apply {
            color = progressColor
            val fontMetrics = textPaint.fontMetrics;
            // Half the line height minus the descent places the middle of the text on y = 0 once
            // the canvas is centred. With top = -10 and bottom = 4, the baseline is 7 − 4 = 3, so
            // the text spans from −7 to 7.
            textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 移动坐标系到中央
        canvas.translate(width / 2f, height / 2f)

        // 计算圆环的半径
        val radius = minOf(width / 2f, height / 2f)

        // 绘制外层圆环背景
        paint.color = defaultColor
        // The circle uses the smaller half-dimension, while the arc uses the full width and
        // height. In a square view both have radius width/2 − strokeWidth, so the arc lies on the
        // circle; in a non-square view the arc becomes an oval.
        canvas.drawCircle(0f, 0f, radius - strokeWidth, paint)

        // 绘制进度圆弧部分
        paint.color = progressColor
        canvas.drawArc(
            -width / 2f + strokeWidth,
            -height / 2f + strokeWidth,
            width / 2f - strokeWidth,
            height / 2f - strokeWidth,
            270f - progress / 100f * 360f,
            progress / 100f * 360f ,
            false,
            paint
        )

        // 绘制进度文本
        textPaint.color = progressColor
        canvas.drawText("$progress%", 0f, textBaseline, textPaint)

    }
}
