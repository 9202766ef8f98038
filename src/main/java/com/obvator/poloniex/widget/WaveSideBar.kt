/*
 * Draws a vertical column of letters loaded from a string array resource and turns touches on it
 * into letter-change callbacks. onMeasure splits the height below topOffset into equal rows and
 * puts the column near the right edge. drawLetters and dispatchTouchEvent both use that row
 * height, so touches map onto the same rows that are drawn. selectedIndex keeps the last reported
 * row between events, so the listener fires only when the finger reaches a different valid row.
 * The highlighted letter is set from outside and matched by its text, apart from the touch
 * selection.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Align
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.annotation.ColorInt
import com.obvator.poloniex.R
import kotlin.math.abs

class WaveSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Filled in readAttributes during init, so it is ready before any measure, draw or touch.
     */
    private lateinit var flagLetters: List<String>
    private val paint = Paint()
    private var listener: OnTouchLetterChangeListener? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * -1 means no letter has been reported in the current gesture. Resetting it on UP and CANCEL
     * lets a new touch on the same letter notify again.
     */
    private var selectedIndex: Int = -1
    private var letterHeight: Int = 0
    private var textX: Float = 0.toFloat()
    private var touchTime: Long = 0
    private var previousIndex: Int = 0
    private var currentIndex: Int = 0
    private var highlightLetter = ""

    private var textSize = 32
    private var colorNormal = Color.WHITE
    private var colorHighlight = Color.WHITE
    private var touchThreshold = 60
    private var topOffset = 60
    private var rightMargin = 0

    init {
        readAttributes(context, attrs)
    }

    /**
     * Notifies only when the row differs from the one before this event and lies inside
     * flagLetters. Rows above the list or past its end change nothing, but the view still redraws.
     */
    private fun updateSelection() {
        if (previousIndex != currentIndex && currentIndex >= 0 && currentIndex < flagLetters.size) {
            selectedIndex = currentIndex
            listener?.onLetterChanged(flagLetters[currentIndex])
            touchTime = 0
        }
        invalidate()
    }

    private fun drawLetters(canvas: Canvas) {
        val max = flagLetters.size - 1
        for (index in 0..max) {
            // The paint is reset for each letter because its colour can differ from the letter
            // before.
            paint.reset()
            paint.color = if (flagLetters[index] == highlightLetter) colorHighlight else colorNormal
            paint.isAntiAlias = true
            paint.textSize = textSize.toFloat()
            paint.textAlign = Align.CENTER
            val fontMetrics = paint.fontMetrics
            val height = abs(-fontMetrics.bottom - fontMetrics.top)
            val textBaseX = height / 2 + topOffset
            // With topOffset 60, letterHeight 36 and a metric height of 40, letter 2 gets its
            // baseline at 72 + 20 + 60 = 152.
            val baseY = letterHeight * index + textBaseX
            canvas.drawText(flagLetters[index], textX, baseY, paint)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val tempLetters = context.resources.getStringArray(R.array.waveSideBarLetters)
        flagLetters = tempLetters.toList()
        if (attrs != null) {
            // Attributes that are absent keep the defaults above, and dimensions come back as
            // pixel sizes.
            with(context.obtainStyledAttributes(attrs, R.styleable.waveSideBar)) {
                colorNormal = getColor(R.styleable.waveSideBar_sidebarTextColor, colorNormal)
                colorHighlight = getColor(R.styleable.waveSideBar_sidebarSelectedTextColor, colorHighlight)
                textSize = getDimensionPixelSize(R.styleable.waveSideBar_sidebarTextSize, textSize)
                rightMargin = getDimensionPixelSize(R.styleable.waveSideBar_sidebarSelectedTextOffset, rightMargin)
                topOffset = getDimensionPixelSize(R.styleable.waveSideBar_sidebarTextTopOffset, topOffset)
                touchThreshold = getDimensionPixelSize(R.styleable.waveSideBar_sidebarTextTouchThreshold, touchThreshold)
                recycle()
            }
        }
    }

    /**
     * Does not invalidate, so the new colours show on the next draw.
     */
    fun setColors(@ColorInt normalColor: Int, @ColorInt highlightColor: Int) {
        colorHighlight = highlightColor
        colorNormal = normalColor
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val x = event.x
        previousIndex = selectedIndex
        // Maps the touch onto the letter rows drawn below topOffset. For example, y = 500 with
        // topOffset 60 and letterHeight 36 gives index 12.
        currentIndex = (((y - topOffset) / letterHeight).toInt())
        // toInt truncates toward zero, so a touch less than one row above topOffset still maps to
        // row 0. For example, y = 30 gives -0.83, which becomes 0.
        when (event.action) {
            ACTION_UP -> {
                updateSelection()
                // The lift is reported first if it lands on a new row, and the selection is
                // cleared afterwards.
                selectedIndex = -1
            }
            ACTION_MOVE -> {
                updateSelection()
            }
            ACTION_DOWN -> {
                // Ignore touches that start too far left of the letter column
                if (x < textX - touchThreshold) {
                    // Returning false on DOWN keeps the rest of this gesture from reaching the
                    // view. With textX 68 and a threshold of 60, touches at x < 8 are refused.
                    return false
                }
                // DOWN reports nothing, so the first letter is sent on the first MOVE or UP.
                touchTime = System.currentTimeMillis()
            }
            ACTION_CANCEL -> {
                selectedIndex = -1
                touchTime = 0
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLetters(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = measuredWidth
        val height = viewHeight - topOffset
        // This is integer division, so leftover pixels fall below the last row. For example, 1000
        // − 60 = 940 split over 26 letters gives 36.
        letterHeight = height / flagLetters.size

        // Letter centres sit textSize plus rightMargin in from the right edge. For example, 100 −
        // 32 − 0 = 68.
        textX = viewWidth - 1 * textSize.toFloat() - rightMargin
    }

    /**
     * Compared by string equality when drawing, so a value that is not in the list highlights
     * nothing.
     */
    fun setHighlightLetter(highlightLetter: String) {
        this.highlightLetter = highlightLetter
        invalidate()
    }

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener?) {
        this.listener = listener
    }

    interface OnTouchLetterChangeListener {
        fun onLetterChanged(letter: String)
    }
}
