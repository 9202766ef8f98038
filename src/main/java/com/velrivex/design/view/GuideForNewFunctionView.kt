/*
 * Draws a dimming overlay with rounded cut-outs over given regions, each paired with a callout
 * bubble holding an icon and wrapped text. Every draw fills an offscreen layer with the dim
 * colour. For each item it then clears a rounded rectangle at the item's location and size, and
 * draws a right-aligned bubble just above or below that hole, with a small triangle pointing at
 * the hole's centre. Setting items triggers a redraw, and item locations are used directly as
 * coordinates in this view.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.utils.ViewUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.max

class GuideForNewFunctionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The icon's intrinsic size sets the space reserved left of the text and the bubble's minimum
     * content height.
     */
    private val tipDrawable: Drawable

    /**
     * 蒙层背景颜色
     */
    @ColorInt
    private val bgColor: Int
    /**
     * 提示高亮区域的圆角
     */
    private val radius: Int

    /**clearXfermode
     * 在覆盖层绘制镂空的绘制模式
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    /**
     * One paint is reused for holes, bubbles and arrows, so its xfermode must be reset before each
     * non-clearing draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 文本背景色画笔
     */
    @ColorInt
    private val textBgColor: Int

    private val horizontalPadding: Int

    private val gap: Int

    private val iconGap:Int

    /**
     * This is the distance between a hole's edge and the facing bubble edge.
     */
    private val offset: Int

    private val rightMargin: Int

    private val arrowWidth: Int

    /**
     * 添加高亮区域提示文字信息
     */
    private val textPaint = TextPaint()

    private val textBounds = Rect()


    /**
     * Each item's location gives the hole's left and top, width and height give its size, and
     * showOnTop picks the bubble's side.
     */
    var items: List<GuideView.Item> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GuideView, 0, 0)
        // The non-null assertion makes construction throw if the drawable cannot be loaded.
        tipDrawable = AppCompatResources.getDrawable(context, R.drawable.design_svg_new_function_tip)!!
        bgColor = typedArray.getColor(
            R.styleable.GuideView_bgColor, ContextCompat.getColor(
                context, R.color.design_blackAlpha80
            )
        )
        radius = typedArray.getDimension(R.styleable.GuideView_radius, ViewUtils.dpToPixels(4f).toFloat()).toInt()

        textPaint.apply {
            textSize = typedArray.getDimension(
                R.styleable.GuideView_android_textSize, ViewUtils.spToPixels(12f).toFloat()
            )
            color = typedArray.getColor(R.styleable.GuideView_android_textColor, Color.WHITE)
        }
        textBgColor = typedArray.getColor(R.styleable.GuideView_textBgColor, Color.BLUE)

        typedArray.recycle()
        val sourcesans3Regular = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
        textPaint.typeface = sourcesans3Regular

        horizontalPadding = ViewUtils.dpToPixels(4f)
        gap = ViewUtils.dpToPixels(6F)
        iconGap = ViewUtils.dpToPixels(4F)
        offset= ViewUtils.dpToPixels(7f)
        rightMargin = ViewUtils.dpToPixels(16f)
        arrowWidth = ViewUtils.dpToPixels(8F)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer lets CLEAR punch holes only in the dim fill drawn here.
        // restoreToCount then composites the layer, so whatever lies under this view shows through
        // the holes.
        val count = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG
        )
        paint.xfermode = null
        canvas.drawColor(bgColor)
        items.forEach { item ->
            val location = item.location
            val height = item.height
            val width = item.width
            val text = item.text
            // 绘制圆角矩形
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            val right = left + width
            val bottom = top + height
            val rect = RectF(left, top, right, bottom)
            // CLEAR ignores the colour and zeroes the layer's pixels inside the rounded rectangle.
            paint.xfermode = clearXfermode
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            paint.pathEffect = null
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

            //文字部分
            val length = text.length
            val rect1 = textBounds

            textPaint.getTextBounds(text, 0, length, rect1)
            val textWidth = textPaint.measureText(text).toInt()
            // Text width is capped at what remains after the margin, both paddings, the icon and
            // the icon gap. In a 1080 px view with 4 px padding, a 4 px gap, a 16 px icon and a 16
            // px margin, text wider than 1036 px wraps at 1036.
            val availableWidth = if (textWidth > (this.width - 2 * horizontalPadding - iconGap - tipDrawable.intrinsicWidth - rightMargin)
            ) {
                this.width - 2 * horizontalPadding - iconGap - tipDrawable.intrinsicWidth - rightMargin
            } else {
                textWidth
            }
            val showOnTop = item.showOnTop
            val staticLayout = StaticLayout.Builder.obtain(
                text, 0, text.length, textPaint, availableWidth
            ).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()

            // Bubble content height is the taller of the wrapped text and the icon.
            val maxHeight = max(staticLayout.height, tipDrawable.intrinsicHeight)

            // Without this reset, the previous hole's CLEAR mode would also erase the bubble and
            // arrow.
            paint.xfermode = null
            paint.style = Paint.Style.FILL
            paint.color = textBgColor
            paint.pathEffect = null
            // Both branches give a bubble 2 * gap + maxHeight tall, offset away from the hole.
            // Below a hole at top 200 and 40 tall, with offset 7, gap 6 and maxHeight 20, it spans
            // 247 to 279.
            val hexagonBottom = if (showOnTop) location[1] - offset
            else location[1] + offset + height + gap * 2 + maxHeight

            val hexagonTop = if (showOnTop) location[1] - gap * 2- maxHeight -offset
            else location[1] + offset  + height
            val hexagonRight = rightMargin

            // Bubble width is both paddings, the icon gap, the text width and the icon (subtracted
            // in the rect below), so the right edge stays rightMargin from the view's edge for any
            // text length.
            val hexagonLeft = this.width - hexagonRight - 2 * horizontalPadding- iconGap - availableWidth
            val hexagonRect = RectF(
                (hexagonLeft - tipDrawable.intrinsicWidth).toFloat(), hexagonTop.toFloat(), (this.width - rightMargin).toFloat(), hexagonBottom.toFloat()
            )
            canvas.drawRoundRect(hexagonRect, radius.toFloat(), radius.toFloat(), paint)

            //绘制小三叫
            val path = Path()
            // The arrow's base lies on the bubble edge facing the hole, centred on the hole's
            // horizontal middle, and its apex points half an arrowWidth toward the hole. Integer
            // halves round down.
            val startX = location[0] + width / 2 - arrowWidth / 2
            val startY = if (showOnTop) hexagonBottom else hexagonTop
            val vertexX = location[0] + width / 2
            val vertexY = if (showOnTop) hexagonBottom + arrowWidth/2 else hexagonTop - arrowWidth/2
            val endX = vertexX + arrowWidth/2
            val endY = if (showOnTop) hexagonBottom else hexagonTop
            path.moveTo(startX.toFloat(), startY.toFloat())
            path.lineTo(vertexX.toFloat(), vertexY.toFloat())
            path.lineTo(endX.toFloat(), endY.toFloat())
            path.close()
            canvas.drawPath(path, paint)


            // 提示图标
            val tipLeft = this.width - availableWidth - rightMargin - horizontalPadding - iconGap -  tipDrawable.intrinsicWidth

            // tipLeft is the bubble's left plus horizontalPadding, and in both branches tipTop is
            // the bubble top plus gap, so the icon sits at the content area's top-left.
            val tipTop = if (showOnTop) location[1] - offset - gap- maxHeight
            else location[1] + offset + gap + height
            val tipRight = tipLeft + tipDrawable.intrinsicWidth
            val tipBottom = tipTop + tipDrawable.intrinsicHeight
            with(tipDrawable) {
                bounds = Rect(tipLeft, tipTop, tipRight, tipBottom)
                draw(canvas)
            }
            // Text starts one iconGap after the icon and, at availableWidth, ends
            // horizontalPadding before the bubble's right edge.
            val startDx = tipLeft +  tipDrawable.intrinsicWidth+iconGap
            // Above the hole the text is top-aligned at bubble top plus gap; below, it is centred
            // vertically. The two differ only when the icon is taller than the text.
            val startDy = if (showOnTop) location[1] - offset - gap - maxHeight
            else hexagonRect.top + (hexagonRect.height() - staticLayout.height) / 2

            // 绘制文本
            canvas.translate((startDx).toFloat(), startDy.toFloat())

            staticLayout.draw(canvas)
            // Undoing the translation returns the canvas to view coordinates for the next item,
            // whose positions are absolute.
            canvas.translate((-startDx).toFloat(), -startDy.toFloat())
        }
        canvas.restoreToCount(count)
    }
}
