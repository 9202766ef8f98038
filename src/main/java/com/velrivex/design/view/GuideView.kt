package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.velrivex.design.R
import com.velrivex.design.utils.ViewUtils

/**
 * A dimmed overlay that cuts a rounded hole over each item's view and shows the item's tip text
 * in a box above or below it.
 */
class GuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One highlighted area: its size and its position in the window, and the tip shown beside it.
     */
    data class Item(
        val text: String,
        val width: Int,
        val height: Int,
        val location: IntArray,
        val showOnTop: Boolean,
    )

    @ColorInt
    private val bgColor: Int

    @ColorInt
    private val textBgColor: Int

    private val radius: Float

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val padding = ViewUtils.dpToPixels(8f)

    private val gap = ViewUtils.dpToPixels(8f)

    private var items: List<Item> = emptyList()

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GuideView, 0, 0)
        bgColor = typedArray.getColor(R.styleable.GuideView_bgColor, Color.parseColor("#99000000"))
        radius = typedArray.getDimension(R.styleable.GuideView_radius, ViewUtils.dpToPixels(4f).toFloat())
        textPaint.textSize = typedArray.getDimension(
            R.styleable.GuideView_android_textSize, ViewUtils.spToPixels(12f).toFloat()
        )
        textPaint.color = typedArray.getColor(R.styleable.GuideView_android_textColor, Color.WHITE)
        textBgColor = typedArray.getColor(R.styleable.GuideView_textBgColor, Color.BLUE)
        typedArray.recycle()
    }

    /** Shows these items in place of the earlier ones. */
    fun setItems(items: List<Item>) {
        this.items = items
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The holes are cleared in an offscreen layer, so only the dim colour is cut away.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(bgColor)
        paint.xfermode = clearXfermode
        items.forEach { item ->
            val left = item.location[0].toFloat()
            val top = item.location[1].toFloat()
            canvas.drawRoundRect(RectF(left, top, left + item.width, top + item.height), radius, radius, paint)
        }
        paint.xfermode = null
        canvas.restoreToCount(count)

        items.forEach { item ->
            val textWidth = minOf(textPaint.measureText(item.text).toInt(), width - 4 * padding).coerceAtLeast(1)
            val layout = StaticLayout.Builder.obtain(item.text, 0, item.text.length, textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            val boxLeft = item.location[0].toFloat().coerceAtMost((width - textWidth - 2 * padding).toFloat()).coerceAtLeast(0f)
            val boxHeight = layout.height + 2f * padding
            val boxTop = if (item.showOnTop) item.location[1] - gap - boxHeight
            else item.location[1] + item.height + gap.toFloat()
            paint.color = textBgColor
            canvas.drawRoundRect(RectF(boxLeft, boxTop, boxLeft + textWidth + 2 * padding, boxTop + boxHeight), radius, radius, paint)
            canvas.save()
            canvas.translate(boxLeft + padding, boxTop + padding)
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
