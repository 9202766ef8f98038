/*
 * Draws a vertical list of steps. Each row has an icon, a left label, a right-aligned value with a
 * small dot before it, and a bar joining it to the next row. Rows up to and including currentStep
 * use the done icon and colours, and later rows use the undo set. Colours, icons and text size
 * come from XML attributes with fallbacks. setupStepList replaces the rows and requests layout,
 * because onMeasure sizes the height from the row count, while setting currentStep only redraws.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.utils.ViewUtils
import kotlin.math.max
import timber.log.Timber

class StepView : View {

    private var doneTextColor = Color.BLACK
    private var undoTextColor = Color.GRAY
    private var doneLineColor = Color.GREEN
    private var undoLineColor = Color.GRAY
    private var donePointColor = Color.GREEN
    private var undoPointColor = Color.GRAY
    private var textSize = 14f
    private var doneIcon: Bitmap? = null
    private var undoIcon: Bitmap? = null
    // 步骤间的距离
    private val stepSpacing = ViewUtils.dpToPixels(12f)

    /**
     * Each Pair is (left label, right value) for one row, kept in drawing order.
     */
    private val steps: ArrayList<Pair<String, String>> = ArrayList()

    /**
     * The default of -1 marks no step as done, because every row index passes i > -1 and gets the
     * undo styling.
     */
    var currentStep = -1
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()
    private val textPaint = TextPaint()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val doneIconId: Drawable?
        val undoIconId: Drawable?
        if (attrs != null) {
            // Attributes are read only when attrs is non-null. Otherwise the field defaults stay
            // in place and both icons remain null.
            val a = context.obtainStyledAttributes(attrs, R.styleable.StepView)
            doneIconId = a.getDrawable(R.styleable.StepView_design_step_done_icon)
            undoIconId = a.getDrawable(R.styleable.StepView_design_step_undo_icon)
            doneTextColor =
                a.getColor(R.styleable.StepView_design_step_done_text_color, Color.BLACK)
            undoTextColor = a.getColor(R.styleable.StepView_design_step_undo_text_color, Color.GRAY)
            doneLineColor = a.getColor(R.styleable.StepView_design_step_done_line_color, Color.GREEN)
            undoLineColor = a.getColor(R.styleable.StepView_design_step_undo_line_color, Color.GRAY)
            donePointColor =
                a.getColor(R.styleable.StepView_design_step_done_point_color, Color.GREEN)
            undoPointColor =
                a.getColor(R.styleable.StepView_design_step_undo_point_color, Color.GRAY)
            // getDimension returns pixels, and the 14f fallback is also used as raw pixels.
            textSize = a.getDimension(R.styleable.StepView_design_step_text_size, 14f)
            a.recycle()
        } else {
            doneIconId = null
            undoIconId = null
        }
        if (doneIconId != null) {
            // Drawables become bitmaps once here, so onDraw never has to rasterise them on each
            // frame.
            doneIcon = toBitmap(doneIconId)
        }
        if (undoIconId != null) {
            undoIcon = toBitmap(undoIconId)
        }
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
        textPaint.textSize = textSize
        val bottom = textPaint.fontMetrics.bottom
    }


    /**
     * fontMetrics.top is negative, so this value is the full font extent that one row takes up.
     */
    private val textHeight: Float
        get() = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var icon: Bitmap? = null
        var radius = 0f
        var i = 0
        val m = steps.size
        while (i < m) {
            // Rows are stacked at fixed pitch. For example, with textHeight 20 and stepSpacing 30,
            // row 2 starts at y = 100.
            var top = (textHeight + stepSpacing) * i
            // draw line
            if (steps.size > 0 && i < steps.size - 1) {
                // The bar below row i is done-coloured only when i < currentStep, so with
                // currentStep 2 the bars under rows 0 and 1 are done-coloured.
                paint.color = if (i < currentStep) doneLineColor else undoLineColor
                val lineWidth = ViewUtils.dpToPixels(4f)
                // the line is centered under the done icon
                val left = doneIcon?.width?.div(2)?.minus(lineWidth / 2)?.toFloat() ?: 0f
                val lineTop = top + textHeight / 2
                val lineBottom = lineTop + textHeight + stepSpacing
                val lineRigth = left + lineWidth
                canvas.drawRect(left, lineTop, lineRigth, lineBottom, paint)
            }
            val step: Pair<String, String> = steps[i]
            // Because the test is i > currentStep, the current step itself is drawn as done.
            icon = if (i > currentStep) undoIcon else doneIcon
            paint.color = if (i > currentStep) undoPointColor else donePointColor
            if (icon != null) {
                canvas.drawBitmap(icon, 0f, top + (textHeight - icon.height) / 2, paint)
            }
            textPaint.color = if (i > currentStep) undoTextColor else doneTextColor
            var textLeft: Float
            if (icon != null) {
                // The label starts 8 dp to the right of the icon, or 8 dp from the left edge when
                // there is no icon.
                textLeft = (icon.width + ViewUtils.dpToPixels(8f)).toFloat()
            } else {
                textLeft = ViewUtils.dpToPixels(8f).toFloat()
            }
            // Using top - fontMetrics.top as the baseline places the top of the font extent at the
            // row top.
            canvas.drawText(step.first, textLeft, top - textPaint.fontMetrics.top, textPaint)
            textPaint.color = if (i > currentStep) undoTextColor else donePointColor
            // The value is right-aligned: its x is the view width minus the value's measured
            // width.
            canvas.drawText(
                step.second,
                width - textPaint.measureText(step.second),
                top - textPaint.fontMetrics.top,
                textPaint
            )
            paint.color = if (i > currentStep) undoPointColor else donePointColor
            radius = ViewUtils.dpToPixels(3f).toFloat()
            // The dot's centre sits one diameter plus 2 dp to the left of the value, which leaves
            // a gap of one radius plus 2 dp between the dot and the text.
            canvas.drawCircle(
                width - textPaint.measureText(step.second) - radius * 2 - ViewUtils.dpToPixels(2f),
                top + textHeight / 2,
                radius,
                paint
            )
            i++
        }
    }

    /**
     * Width always follows the spec. Height is reduced to the content height only in UNSPECIFIED
     * mode and is never increased, except that an UNSPECIFIED size of 0 takes the content height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // The content height is n rows plus n-1 gaps. For example, 3 rows at 20 with 30
            // spacing give 120. An empty list gives -30, which is clamped to 0.
            val wantHeight = max(( (textHeight + stepSpacing) * steps.size -  stepSpacing).toInt(), 0)
            Timber.d("height: $wantHeight, size: $height")
            if (wantHeight < height || height == 0) {
                height = wantHeight
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * The rows are copied into the internal list, so later changes to the caller's list do not
     * affect the view.
     */
    fun setupStepList(stepList: List<Pair<String, String>>) {
        steps.clear()
        steps.addAll(stepList)
        requestLayout()
    }

    companion object {

        /**
         * A BitmapDrawable returns its own bitmap, which is shared, not copied. Any other drawable
         * is rendered at its intrinsic size, which must be positive for createBitmap.
         */
        fun toBitmap(drawable: Drawable): Bitmap {
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // 创建一个Bitmap对象，宽度和高度与drawable的intrinsicWidth和intrinsicHeight一致
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                // 创建一个Canvas对象，将drawable绘制到bitmap上
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        }
    }
}
