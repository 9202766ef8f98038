/*
 * A custom View that draws a rank avatar. It shows a filled circle with a centred label at the
 * top. Ranks 1 to 3 get a gradient ring, and any rank up to 10 gets a pill-shaped rank badge along
 * the bottom, with an optional bitmap over its left end. Appearance comes from XML attributes at
 * construction or from the public properties. setLabel and setAvatar trigger a redraw, while
 * direct property writes need an explicit invalidate.
 */
package com.obvator.poloniex.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R

class RankHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Ranks 1 to 3 choose the ring and badge colours; any value of 10 or less also draws the
     * badge.
     */
    var rank = 1

    /**
     * The code default is 16, but a view inflated from XML without the attribute gets 32.
     */
    var radius = 16f

    var circleColor = Color.BLACK

    var textColor = Color.WHITE

    var textSize = 16f

    /**
     * Null when the XML omits the label attribute, in which case no text is drawn in the circle.
     */
    var label: String? = "X"

    var topRankHeight = 14f

    var topRankTextSize = 10f

    var fallbackColor = Color.GRAY

    var badgeBitmap: Bitmap? = null

    private var gradient: LinearGradient? = null

    private val circlePaint = Paint().apply {
        isAntiAlias = true
    }
    private val boldTypeface: Typeface
    private val boldItalicTypeface: Typeface
    private val textPaint = TextPaint()

    /**
     * Shifts the baseline so the glyph box is vertically centred on a point. For example, top -20
     * and bottom 5 give 25 / 2 - 5 = 7.5.
     */
    private val textBaselineOffset: Float

    /**
     * Attributes are read only when inflated from XML; code-created views keep the property
     * defaults.
     */
    init {
        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.RankHeaderView)
            rank = attributes.getInt(R.styleable.RankHeaderView_rank, 1)
            radius = attributes.getDimension(R.styleable.RankHeaderView_radius, 32f)
            circleColor = attributes.getColor(R.styleable.RankHeaderView_circleColor, Color.BLACK)
            textColor = attributes.getColor(R.styleable.RankHeaderView_textColor, Color.WHITE)
            textSize = attributes.getDimension(R.styleable.RankHeaderView_textSize, 16f)
            label = attributes.getString(R.styleable.RankHeaderView_label)
            topRankHeight = attributes.getDimension(R.styleable.RankHeaderView_topRankHeight, 14f)
            topRankTextSize =
                attributes.getDimension(R.styleable.RankHeaderView_topRankTextSize, 10f)
            fallbackColor = attributes.getColor(R.styleable.RankHeaderView_fallbackColor, Color.GRAY)
            attributes.recycle()
        }

        boldTypeface = Typeface.create(
            ResourcesCompat.getFont(context, R.font.design_sourcesans3_bold),
            Typeface.BOLD
        )
        boldItalicTypeface = Typeface.create(
            ResourcesCompat.getFont(context, R.font.design_sourcesans3_bold),
            Typeface.BOLD_ITALIC
        )
        textPaint.textSize = textSize
        textPaint.typeface = boldTypeface
        val fm = textPaint.fontMetrics
        // Computed once from the initial textSize, so later changes to textSize do not update it.
        textBaselineOffset = (fm.bottom - fm.top) / 2 - fm.bottom
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Shows [letter] on a circle of [color], a hex colour with or without the leading '#'.
     */
    fun setLabel(letter: Char, color: String) {
        label = letter.toString()
        circleColor = Color.parseColor(if (color.startsWith("#")) color else "#$color")
        invalidate()
    }

    /**
     * label.first() throws on an empty string; the redraw comes from setLabel.
     */
    fun setAvatar(rank: Int, label: String, color: String) {
        this.rank = rank
        setLabel(label.first(), color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw filled circle with label

        circlePaint.shader = null
        // circlePaint is shared with the ring and badge, which leave a shader and the STROKE style
        // from earlier drawing, so these are reset before the fill.
        circlePaint.color = circleColor
        circlePaint.style = Paint.Style.FILL
        // The centre y equals radius, so the circle touches the top of the view and is centred
        // horizontally.
        canvas.drawCircle((width / 2f), radius, radius, circlePaint)
        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.typeface = boldTypeface
        label?.let {
            canvas.drawText(it, width / 2f, radius + textBaselineOffset, textPaint)
        }

        // Draw colored ring for the top three ranks

        val colors = when (rank) {
            1 -> intArrayOf(
                Color.parseColor("#FFFFD748"),
                Color.parseColor("#FFBA7D00"),
                Color.parseColor("#FFFFD748"),
            )
            2 -> intArrayOf(
                Color.parseColor("#FFDCDCDC"),
                Color.parseColor("#FF8C8C8C"),
                Color.parseColor("#FFDCDCDC")
            )
            3 -> intArrayOf(
                Color.parseColor("#FFFFC99A"),
                Color.parseColor("#FFB66B46"),
                Color.parseColor("#FFFFC99A")
            )
            else -> null
        }
        // The stops blend from the first colour to the second over 80% of the sweep and back. The
        // matching end colours hide the seam. The gradient is centred on the view centre, not the
        // circle's.
        val sweepGradient = colors?.let {
            SweepGradient(
                measuredWidth / 2f, measuredHeight / 2f, it,
                floatArrayOf(0f, 0.8f, 1f)
            )
        }
        sweepGradient?.let {
            val thickness = ViewUtils.dpToPixels(2f).toFloat()
            circlePaint.shader = it
            circlePaint.style = Paint.Style.STROKE
            circlePaint.strokeWidth = thickness
            // Shrinking the radius by half the stroke keeps the ring inside the filled circle.
            // With radius 32 and a 4 px stroke, the stroke covers 28 to 32.
            canvas.drawCircle(
                width / 2f,
                radius,
                radius - (thickness / 2),
                circlePaint
            )
        }

        // Draw top ranking badge

        if (rank <= 10) {
            // Ranks 4 to 10 get no gradient and fall back to fallbackColor below.
            val rankColors = when (rank) {
                1 -> intArrayOf(
                    Color.parseColor("#FFF8BE42"),
                    Color.parseColor("#FFFFE198"),
                    Color.parseColor("#FFFCBA2D")
                )
                2 -> intArrayOf(
                    Color.parseColor("#FFC6CDD4"),
                    Color.parseColor("#FFEBEBEB")
                )
                3 -> intArrayOf(
                    Color.parseColor("#FFFFC99A"),
                    Color.parseColor("#FFB66B46")
                )
                else -> null
            }
            // Null positions spread the colours evenly across the full width, and CLAMP repeats
            // the edge colours beyond it.
            gradient = rankColors?.let {
                LinearGradient(
                    0f, 0f,
                    measuredWidth.toFloat(), 0f,
                    it,
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            // The pill starts a third of the way into the bitmap, so the bitmap overlaps its left
            // end.
            var offset = badgeBitmap?.let { it.width / 3f } ?: 0f
            var start = measuredHeight - topRankHeight
            badgeBitmap?.let {
                // Raises the pill so its centre matches the bitmap's. With view height 60, pill 14
                // and bitmap 30, start = 46 - 8 = 38, centring both at 45.
                start -= (it.height - topRankHeight) / 2f
            }
            gradient?.let {
                circlePaint.shader = it
            } ?: run {
                circlePaint.shader = null
                circlePaint.color = fallbackColor
            }
            circlePaint.style = Paint.Style.FILL
            // A corner radius of half the height gives the pill its rounded ends.
            canvas.drawRoundRect(
                offset,
                start,
                measuredWidth.toFloat(),
                start + topRankHeight,
                topRankHeight / 2f,
                topRankHeight / 2f,
                circlePaint
            )
            textPaint.textSize = topRankTextSize
            textPaint.color = Color.BLACK
            textPaint.typeface = boldItalicTypeface
            // Shadows the textSize property and holds the baseline offset for the smaller badge
            // font, using the same formula as textBaselineOffset.
            val textSize = textPaint.fontMetrics.let {
                val height = it.bottom - it.top
                height / 2 - it.bottom
            }
            // With a bitmap, the x position is the midpoint of the span right of the bitmap, less
            // 6 px. For width 100 and bitmap 30, that is 65 - 6 = 59.
            offset = badgeBitmap?.let {
                ((measuredWidth - it.width) / 2f) + it.width - 6
            } ?: (measuredWidth / 2f)
            // The text align is CENTER from init, so x is the text's centre; the text reads, for
            // example, "1No.".
            canvas.drawText(
                "${rank}No.",
                offset,
                start + (topRankHeight / 2) + textSize,
                textPaint
            )
        }

        // Draw badge bitmap

        badgeBitmap?.let {
            // Drawn last, so the bitmap sits on top of the pill, anchored at the bottom-left
            // corner.
            canvas.drawBitmap(it, 0f, (height - it.height).toFloat(), circlePaint)
        }

    }

}
