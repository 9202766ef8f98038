/*
 * Draws a column of letters taken from a string array resource and reports the letter under the
 * finger to a listener. onMeasure derives the row height and the letters' x position. onDraw and
 * dispatchTouchEvent then share the same row layout: textMarginTop plus itemHeight times the
 * index. Touch handling keeps selectedIndex across events so the listener fires only when the row
 * changes. highlightLetter is set from outside and only chooses which letter is drawn in
 * highlightTextColor.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.velrivex.design.R

class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.style.Design_Theme_WaveSideBar) : View(context, attrs, defStyle) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Set in onMeasure and stays 0 until the first measure pass.
     */
    private var itemHeight: Int = 0
    private val letters: List<String>

    /**
     * previousIndex is a snapshot of selectedIndex taken at the start of each event. touchIndex is
     * the row under the finger and can be negative or past the last letter.
     */
    private var previousIndex = 0
    private var touchIndex = 0
    private var letterX: Float = 0F

    var highlightLetter: String = ""
        set(letter) {
            field = letter
            this.invalidate()
        }
    /**
     * 已选择的字母索引
     */
    private var selectedIndex = -1

    private var textSize: Int = 32
    var textColor: Int = Color.WHITE
    var highlightTextColor = Color.WHITE
    /**
     * A gesture starting further left than letterX minus this value is refused.
     */
    private var clickAreaStart = 60
    private var textMarginEnd = 0
    /**
     * Offsets the first row in both drawing and touch mapping.
     */
    private var textMarginTop = 60
    private var listener: OnTouchLetterChangeListener? = null
    private var paint: Paint = Paint()

    init {
        val letters = context.resources.getStringArray(R.array.design_waveSideBarLetters)

        this.letters = letters.toList()

        attrs?.let {
            // The default style is applied only when attrs is non-null, because this block is
            // skipped otherwise.
            var ta: TypedArray = context.obtainStyledAttributes(it, R.styleable.DesignWaveSideBar, 0, defStyle)
            textColor = ta.getColor(R.styleable.DesignWaveSideBar_android_textColor, textColor)
            highlightTextColor = ta.getColor(R.styleable.DesignWaveSideBar_android_textColorHighlight, highlightTextColor)
            textSize = ta.getDimensionPixelSize(R.styleable.DesignWaveSideBar_android_textSize, textSize)
            textMarginEnd = ta.getDimensionPixelSize(R.styleable.DesignWaveSideBar_design_textMarginEnd, textMarginEnd)
            textMarginTop = ta.getDimensionPixelSize(R.styleable.DesignWaveSideBar_design_textMarginTop, textMarginTop)
            clickAreaStart = ta.getDimensionPixelSize(R.styleable.DesignWaveSideBar_design_clickAreaStart, clickAreaStart)
            ta.recycle()
        }
    }

    fun notifyLetterChanged() {
        // Fires only when the row differs from the selection at the start of the event and lies
        // inside the list. For example, a MOVE onto row 3 with selectedIndex -1 notifies and sets
        // 3, and the next MOVE on row 3 does nothing.
        if (previousIndex != touchIndex && touchIndex >= 0 && touchIndex < this.letters.size) {
            selectedIndex = touchIndex
            listener?.onLetterChanged(letters[selectedIndex])
        }
        // Redraws even when nothing was reported.
        invalidate()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val touchY = event.y
        val touchX = event.x
        previousIndex = selectedIndex
        // For example, rows of 40, textMarginTop 60 and touchY 580 give index 13. This matches the
        // rows used for drawing.
        touchIndex = Math.floor(((touchY - textMarginTop) / itemHeight).toDouble()).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on ACTION_DOWN means the rest of the gesture is not delivered
                // here. DOWN itself never notifies, so the first letter is reported on MOVE or UP.
                if (touchX < letterX - clickAreaStart) {
                    return false
                }
                System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                notifyLetterChanged()
            }
            MotionEvent.ACTION_UP -> {
                notifyLetterChanged()
                // Clearing after UP lets the next gesture report the same letter again.
                selectedIndex = -1
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears the selection without notifying.
                selectedIndex = -1
            }
        }
        // Every other event is consumed.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.letters.forEachIndexed { index, letter ->
            // 未选中的字母颜色
            var letterColor = textColor
            // 选中的字母颜色
            if (letter == highlightLetter) {
                letterColor = highlightTextColor
            }
            // The paint is reset and fully set up again for each letter, so a highlight color
            // can't carry over to the next letter.
            paint.reset()
            paint.color = letterColor
            paint.isAntiAlias = true
            paint.textSize = textSize.toFloat()
            paint.textAlign = Paint.Align.CENTER
            val metrics = paint.fontMetrics
            // The baseline sits half of |top + bottom| below the row start. With top -30, bottom
            // 8, itemHeight 40, index 2 and textMarginTop 60, this gives 11 + 80 + 60 = 151.
            val goalY = Math.abs(-metrics.bottom - metrics.top) / 2 + itemHeight * index + (textMarginTop.toFloat())
            canvas.drawText(this.letters[index], letterX, goalY, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = measuredWidth
        // This is integer division. A height of 1100, a margin of 60 and 26 letters give rows of
        // 40. Leftover pixels stay unused at the bottom.
        itemHeight = (viewHeight - textMarginTop) / this.letters.size
        // Letters are drawn centered on this x, one textSize plus textMarginEnd in from the right
        // edge.
        letterX = (viewWidth - 1.0f*textSize - textMarginEnd)
    }

    public fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener?) {
        this.listener = listener
    }

    interface OnTouchLetterChangeListener {
        fun onLetterChanged(letter: String)
    }

}
