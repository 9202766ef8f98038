/*
 * Text button that paints a rounded background, then a gradient progress bar chosen by state, and
 * finally its text through the superclass so the label sits on top. Colors and corner radius come
 * from XML attributes, and the progress and state setters redraw only when the value changes.
 * State 1 draws a bar proportional to progress out of 100, state 2 fills the full width, and any
 * other state shows only the background. In layout preview mode none of this setup or custom
 * drawing runs.
 */
package com.velrivex.design.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.velrivex.design.R

/*****
 * Text button that draws its progress as a rounded gradient bar behind the text.
 */
class AnimDownloadProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var progress = 0
        set(value) {
            // Skipping equal values avoids extra invalidate calls when the same progress number is
            // pushed repeatedly.
            if (value != field) {
                field = value
                invalidate()
            }
        }

    var state = DEFAULT_STATE
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    private var progressStartColor: Int = 0
    private var progressEndColor: Int = 0

    private var backgroundColor: Int = 0
    /**
     * Zero means no radius yet, and onDraw then replaces it with half the measured height.
     */
    private var radius: Float = 0.toFloat()
    private var maxProgress: Int = 0

    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint

    init {
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.Design_AnimDownloadProgressButton
            )
            backgroundColor = typedArray.getColor(
                R.styleable.Design_AnimDownloadProgressButton_design_progress_btn_backgroud_color,
                Color.parseColor("#6699ff")
            )
            progressStartColor = typedArray.getColor(
                R.styleable.Design_AnimDownloadProgressButton_design_progress_btn_progress_start_color,
                Color.LTGRAY
            )
            progressEndColor = typedArray.getColor(
                R.styleable.Design_AnimDownloadProgressButton_design_progress_btn_progress_end_color,
                Color.LTGRAY
            )
            // No measurement has happened during construction, so this default evaluates to 0 and
            // the real pill radius is filled in on the first draw.
            radius =
                typedArray.getDimension(R.styleable.Design_AnimDownloadProgressButton_design_progress_btn_radius, (getMeasuredHeight() / 2).toFloat())
            typedArray.recycle()

            maxProgress = 100

            backgroundPaint = Paint()
            backgroundPaint.isAntiAlias = true
            backgroundPaint.style = Paint.Style.FILL

            progressPaint = Paint()
            progressPaint.isAntiAlias = true
            progressPaint.style = Paint.Style.FILL

            state = DEFAULT_STATE
            invalidate()
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500)
            animator?.addUpdateListener { animation ->

            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) {
            val rectF = RectF()
            if (radius == 0f) {
                radius = (measuredHeight / 2).toFloat()
            }
            rectF.left = 0.0f
            rectF.top = 0.0f
            rectF.right = measuredWidth.toFloat()
            rectF.bottom = measuredHeight.toFloat()
            backgroundPaint.color = backgroundColor
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint)
            // state 1 draws the partial progress bar, state 2 the full bar
            if (state == 1) {

                // The + 0.0f forces float division; for example, progress 30 on a 300-pixel-wide
                // view gives 30 / 100 * 300 = 90 pixels.
                val progressWidth = (progress + 0.0f) / (maxProgress + 0.0f) * measuredWidth

                // The gradient spans the whole width, so a partial bar shows only the left part of
                // the color range rather than the full range squeezed into the bar.
                val shader = LinearGradient(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    0f,
                    intArrayOf(progressStartColor, progressEndColor),
                    null,
                    Shader.TileMode.CLAMP
                )
                progressPaint.color = backgroundColor
                progressPaint.shader = shader
                val newRectF = RectF()
                newRectF.left = 0f
                newRectF.top = 0f
                // The bar is never narrower than the view's height, so with rounded ends it stays
                // a pill; at height 40, progress 5 on 300 pixels gives 15, which is widened to 40.
                newRectF.right = if (progressWidth < measuredHeight) measuredHeight.toFloat() else progressWidth
                newRectF.bottom = measuredHeight.toFloat()
                canvas.drawRoundRect(newRectF, radius, radius, progressPaint)
            } else if (state == 2) {
                val shader = LinearGradient(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    0f,
                    intArrayOf(progressStartColor, progressEndColor),
                    null,
                    Shader.TileMode.CLAMP
                )
                progressPaint.color = backgroundColor
                progressPaint.shader = shader
                val newRectF = RectF()
                newRectF.left = 0.0f
                newRectF.top = 0.0f
                newRectF.right = measuredWidth.toFloat()
                newRectF.bottom = measuredHeight.toFloat()
                canvas.drawRoundRect(newRectF, radius, radius, progressPaint)
            }
        }
        // Called after the custom painting so the text is drawn over the background and the bar.
        super.onDraw(canvas)
    }


    /**
     * Only stores the color, which shows on the next redraw because no invalidate is requested
     * here.
     */
    fun setCurrentBgColor(@ColorInt bgColor: Int) {
        backgroundColor = bgColor
    }
}
