/*
 * An EditText that hides its own text, cursor and background and instead draws one rounded box per
 * allowed character, with each typed character centered in its box. The box count is the max
 * length read from the LengthFilter during construction, so android:maxLength must be set for any
 * box to appear. Each onDraw renders box bitmaps from one shared GradientDrawable, highlights the
 * box the next character will go into, then paints the characters. Every text change repaints the
 * view and calls the optional OnTextChangeListener.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils

class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyle) {

    /**
     * onTextChanged2 is called with no arguments after each text change, once the view has been
     * invalidated, so the listener must read the text itself.
     */
    interface OnTextChangeListener {
        fun onTextChanged2()
    }

    /**
     * This is always true, so onDraw always takes the box branch.
     */
    private val boxMode = true
    private val backgroundColor: Int
    private val borderColor: Int
    private val selectedBorderColor: Int
    private val errorBorderColor: Int
    private val textColor: Int
    private val borderRadius: Float
    private val borderWidth: Float
    private val itemMargin: Float
    private val boxDrawable: GradientDrawable
    /**
     * This is fixed during construction by getMaxLength; a LengthFilter added later does not
     * change it.
     */
    private val boxCount: Int
    private val linePaint: Paint
    private val textPaint: Paint
    private var textChangeListener: OnTextChangeListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (boxCount <= 0) return
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // The boxes share the width left after the gaps: width 300, six boxes and a 14 px margin
        // give (300 - 5 * 14) / 6 ≈ 38.3 px per box.
        val boxWidth = (width - (boxCount - 1) * itemMargin) / boxCount
        // The one drawable is reconfigured for each bitmap, so each bitmap must be taken right
        // after its stroke is set. All of them are rebuilt on every draw.
        boxDrawable.setStroke(borderWidth.toInt(), borderColor)
        boxDrawable.cornerRadius = borderRadius
        boxDrawable.setColor(backgroundColor)
        val backgroundBitmap = drawableToBitmap(boxDrawable, boxWidth.toInt(), height.toInt())

        // NO_VALUE is 0, the int of a fully transparent color, so a selected color of 0 turns off
        // the highlight and every box uses the plain border.
        val selectedBitmap = if (selectedBorderColor != NO_VALUE) {
            boxDrawable.setStroke(borderWidth.toInt(), selectedBorderColor)
            drawableToBitmap(boxDrawable, boxWidth.toInt(), height.toInt())
        } else null

        val errorBorderBitmap = if (selectedBorderColor != NO_VALUE) {
            boxDrawable.setStroke(borderWidth.toInt(), errorBorderColor)
            drawableToBitmap(boxDrawable, boxWidth.toInt(), height.toInt())
        } else null

        for (i in 0 until boxCount) {
            val left = i * boxWidth + i * itemMargin
            if (boxMode) {
                if (null == selectedBitmap) {
                    canvas.drawBitmap(backgroundBitmap, left, 0f, linePaint)
                } else {
                    // The highlighted box is the one the next character will fill; once the text
                    // fills every box, its length equals boxCount and no box is highlighted.
                    if (text!!.length == i) {
                        canvas.drawBitmap(selectedBitmap, left, 0f, linePaint)
                    } else {
                        canvas.drawBitmap(backgroundBitmap, left, 0f, linePaint)
                    }
                }

            } else {
                canvas.drawBitmap(errorBorderBitmap!!, left, 0f, linePaint)
            }
        }

        //绘制文字
        val text = text.toString()
        for (i in 0 until boxCount) {

            // Boxes past the end of the typed text stay empty.
            if (TextUtils.isEmpty(text) || i >= text.length) continue

            val curText = text[i].toString()
            val bounds = Rect()
            textPaint.getTextBounds(curText, 0, curText.length, bounds)
            val fontTotalWidth = bounds.width().toFloat()
            val boundsHeight = Rect()
            textPaint.getTextBounds(curText, 0, curText.length, boundsHeight)
            val fontTotalHeight = boundsHeight.height().toFloat()

            // The glyph's measured bounds are centered in its box. y is a baseline that places a
            // glyph of height h resting on it between (height - h) / 2 and (height + h) / 2. For
            // example, height 48 and a 20 px glyph give baseline 34, so the glyph spans 14..34.
            val x = i * boxWidth + i * itemMargin + (boxWidth - fontTotalWidth) / 2f
            val y = (fontTotalHeight + height) / 2

            textPaint.color = textColor
            canvas.drawText(curText, x, y, textPaint)
        }
    }

    /**
     * Every edit repaints the boxes before the listener is told.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        invalidate()
        if (null != textChangeListener) {
            val rawText = getText().toString()
            val curText = getText().toString()
            val maxLength = getMaxLength()
            textChangeListener?.onTextChanged2()
        }
    }

    fun setOnTextChangeListener(textChangeListener: OnTextChangeListener?) {
        this.textChangeListener = textChangeListener
    }

    /**
     * This reads the private mMax field of each InputFilter.LengthFilter by reflection. If there
     * are several, the last one wins; with none the result is 0, and no boxes are drawn.
     */
    private fun getMaxLength(): Int {
        var maxLength = 0
        for (i in filters) {    //通过反射读取 LengthFilter 的最大长度
            val clazz: Class<out InputFilter> = i.javaClass
            if (clazz.name == "android.text.InputFilter\$LengthFilter") {
                val f = clazz.declaredFields
                for (j in f.indices) {
                    val field = f[j]
                    if (field.name == "mMax") {
                        field.isAccessible = true
                        maxLength = field[i] as Int
                    }
                }
            }
        }
        return maxLength
    }

    companion object {

        const val NO_VALUE = 0

        /**
         * RGB_565 has no alpha channel, so it is used only when the drawable reports itself
         * opaque. Otherwise ARGB_8888 keeps transparent pixels, such as those outside rounded
         * corners. w and h must be positive, or Bitmap.createBitmap throws.
         */
        fun drawableToBitmap(d: GradientDrawable, w: Int, h: Int): Bitmap {
            val config: Bitmap.Config? = if (d.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888
            else Bitmap.Config.RGB_565
            val bitmap = Bitmap.createBitmap(w, h, config!!)
            val canvas = Canvas(bitmap)
            d.setBounds(0, 0, w, h)
            d.draw(canvas)
            return bitmap
        }
    }

    init {
        this.boxDrawable = GradientDrawable()
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            R.styleable.DesignVerificationCode, defStyle, 0
        )
        // Each color falls back to a getThemeColor lookup. Fill and border share the same
        // fallback, so by default only the selected box shows a distinct outline.
        backgroundColor = typedArray.getColor(
            R.styleable.DesignVerificationCode_design_vc_background_color,
            getContext().getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
        )
        borderColor = typedArray.getColor(
            R.styleable.DesignVerificationCode_design_vc_border_color,
            getContext().getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
        )
        selectedBorderColor = typedArray.getColor(
            R.styleable.DesignVerificationCode_design_vc_border_selected_color,
            getContext().getThemeColor(R.attr.design_greenLine, R.color.design_GRN900)
        )
        errorBorderColor = typedArray.getColor(
            R.styleable.DesignVerificationCode_design_vc_border_error_color,
            getContext().getThemeColor(R.attr.design_red, R.color.design_RED800)
        )
        textColor = typedArray.getColor(
            R.styleable.DesignVerificationCode_design_vc_text_color,
            getContext().getThemeColor(R.attr.design_text900, R.color.design_GRY900)
        )
        // The dimension defaults go through ViewUtils.dpToPixels: 4 for the radius, 1 for the
        // border and 14 between boxes.
        borderRadius = typedArray.getDimension(
            R.styleable.DesignVerificationCode_design_vc_border_radius,
            ViewUtils.dpToPixels(4f).toFloat()
        )
        borderWidth = typedArray.getDimension(
            R.styleable.DesignVerificationCode_design_vc_border_width,
            ViewUtils.dpToPixels(1f).toFloat()
        )
        itemMargin = typedArray.getDimension(
            R.styleable.DesignVerificationCode_design_vc_item_margin,
            ViewUtils.dpToPixels(14f).toFloat()
        )
        typedArray.recycle()
        // The TextView constructor has already turned android:maxLength into a LengthFilter, so it
        // can be read here.
        boxCount = getMaxLength()
        isCursorVisible = false
        // A transparent color hides the normal text so only the per-box characters show. The
        // hidden cursor and null background likewise leave all drawing to onDraw.
        setTextColor(Color.TRANSPARENT)
        isFocusableInTouchMode = true
        background = null
        this.setOnLongClickListener(VerificationLongClickListener())
        this.textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface =
            ResourcesCompat.getFont(getContext(), R.font.design_sourcesans3_semibold)
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        // Glyphs take the EditText's own text size, so android:textSize sets the size of the drawn
        // characters.
        textPaint.textSize = this.textSize
        this.linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        linePaint.color = borderColor
        linePaint.strokeWidth = borderWidth
    }

}
