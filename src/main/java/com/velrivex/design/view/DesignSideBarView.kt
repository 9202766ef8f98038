/*
 * Draws a vertical column of short strings, one per equal-height slot, and turns a finger sliding
 * along it into a selected slot index. A touch's y, minus the top offset, is divided by the slot
 * height to get an index. When that index changes and is in range, the view stores it, moves and
 * shows the letter view held by the attached SideBar, fires haptic feedback, calls that SideBar's
 * selection callback, and redraws so the entry gets a filled circle. Lifting or cancelling clears
 * the selection and hides the letter. onMeasure sets the width used for centring and the top
 * offset used for hit-testing.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.widgets.SideBar

class DesignSideBarView : View {

    private lateinit var textPaint: Paint
    private lateinit var circlePaint: Paint
    /**
     * Index in this list is the slot index used by both touch handling and drawing; the measured
     * height grows with its size.
     */
    internal var items: List<String> = ArrayList()
    /**
     * -1 means nothing is selected; touch sets it and lifting resets it.
     */
    private var selectedIndex: Int = -1
    /**
     * Set in onMeasure and used by onDraw to centre each entry; it stays 0 until the first
     * measure.
     */
    private var viewWidth: Int = 0
    private var textSize: Int = 0  //文字大小
    internal var itemHeight: Int = 0 //item高度,包含item的space
    /**
     * Becomes half of itemSpacing once measured, so the first slot starts half a gap below the
     * top.
     */
    private var topOffset = 0f
    private var selectTextColor: Int = 0 //选中文字颜色
    private var selectBgTint: Int = 0 //选中文字背景圆圈颜色
    private var normalTextColor: Int = 0 //默认文字颜色
    /**
     * While null, touches still update selectedIndex, but no letter is shown and nothing is
     * reported.
     */
    var sideBar: SideBar? = null
    /**
     * item 之间的固定间隔
     */
    private var itemSpacing: Int = 10


    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignSideBarView)
        selectTextColor =
            typedArray.getColor(R.styleable.DesignSideBarView_design_sidePressedTextColor, Color.GRAY)
        selectBgTint =
            typedArray.getColor(R.styleable.DesignSideBarView_design_sidePressedTextBgColor, 0)
        normalTextColor =
            typedArray.getColor(R.styleable.DesignSideBarView_design_sideTextColor, Color.BLACK)

        itemSpacing =
            typedArray.getDimensionPixelOffset(R.styleable.DesignSideBarView_design_sideItemSpacing, 10)
        // The fallbacks are raw pixels: 10 px spacing and 13 px text when the attributes are
        // absent.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.DesignSideBarView_design_sideTextSize, 13)
        // The slot height is the item-height attribute (defaulting to the text size) plus the
        // spacing; with the defaults that is 13 + 10 = 23 px.
        itemHeight =
            typedArray.getDimensionPixelOffset(R.styleable.DesignSideBarView_design_sideItemHeight, textSize) + itemSpacing
        typedArray.recycle()
        val sourcesans3Regular = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)

        textPaint = Paint().apply {
            setTextSize(this@DesignSideBarView.textSize.toFloat())
            isDither = true
            isAntiAlias = true
            color = normalTextColor
            typeface = sourcesans3Regular
        }

        circlePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }

    }

    private fun setSelectPosition(position: Int) {
        selectedIndex = position
        // Here y is this view's position in its parent, so the letter lands one slot above the
        // selected slot's top. With topOffset 5 and itemHeight 23, position 3 gives 5 + 69 - 23 +
        // y = 51 + y.
        val textY = topOffset + position * itemHeight - itemHeight + y
        // selectedIndex is already stored before this return, so drawing still shows the choice
        // without a SideBar.
        val data = sideBar ?: return
        val letter = items[selectedIndex]
        val currentPosition = selectedIndex
        data.binding.selectedLetter.apply {
            // Slot 0 pins the letter at translation 0 instead of one slot above.
            if (currentPosition != 0) this.translationY = textY
            else this.translationY = 0f
            this.text = letter
            visibility = View.VISIBLE
        }
        data.performHaptic()
        data.sideSelectedAction?.invoke(currentPosition, letter)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val action = event.action
        val currentPosition = selectedIndex
        // Truncation toward zero also maps touches less than one slot above topOffset to 0. With
        // topOffset 5 and itemHeight 23: y = 50 gives 1, y = 3 gives 0, and y = -30 gives -1.
        var newPosition: Int = ((y - topOffset) / itemHeight).toInt()
        when (action) {
            // DOWN does nothing here and falls through to the index check, so the first touch
            // already selects; MOVE takes the same path.
            MotionEvent.ACTION_DOWN -> {
                sideBar?.apply {

                }

            }

            // Returning early keeps the check below from reselecting at the lift position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectedIndex = -1
                sideBar?.binding?.selectedLetter?.visibility = View.GONE
                invalidate()
                return true
            }


        }
        // Only a slot change reports, so sliding within one slot repeats no haptic or callback. An
        // out-of-range index redraws but keeps the previous selection.
        if (currentPosition != newPosition) {
            if (newPosition >= 0 && newPosition < items.size) {
                setSelectPosition(newPosition)
            }
            invalidate()
        }

        // Every event is reported as handled, so the rest of the gesture keeps arriving here.
        return true
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        items.forEachIndexed { index, substring ->
            val textWidth = textPaint.measureText(substring)
            val mX = (viewWidth - textWidth) * 0.5f
            // Adding half of (ascent - descent) to the slot centre places the baseline so the
            // glyphs' visual middle sits on that centre.
            val fontMetricsHeight =
                (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2
            // Slot top is topOffset plus index times itemHeight; half a slot more gives the slot
            // centre.
            val mY = itemHeight * 0.5f + itemHeight * index + fontMetricsHeight + topOffset
            if (index == selectedIndex) {
                // textPaint is shared by all entries, so its colour is reset on every pass.
                textPaint.color = selectTextColor
                circlePaint.color = selectBgTint
                // The circle is centred on the slot centre. textSize / 2 is integer division, so
                // 13 px text gives a radius of 6 + 2.6 = 8.6.
                canvas.drawCircle(
                    (mX + textWidth* .5f).toFloat(),
                    (mY - fontMetricsHeight),
                    (textSize / 2 + textSize * 0.2f),
                    circlePaint
                )
            } else textPaint.color = normalTextColor
            canvas.drawText(substring, mX, mY, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // 75 px is used when the width is unspecified or the AT_MOST limit allows it; EXACTLY, or
        // a smaller AT_MOST, takes the parent's size.
        var width: Int = 75
        if (widthSpecMode == MeasureSpec.EXACTLY || (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize)) {
            width = widthSpecSize
        }
        viewWidth = width
        // This is one spacing more than the slots: half goes above via topOffset and half below.
        // With 26 entries and 23 px slots, the height is 10 + 598 = 608 px.
        val defaultHeight = itemSpacing + items.size * itemHeight
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        var height: Int = defaultHeight
        if (heightSpecMode == MeasureSpec.EXACTLY || (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize)) {
            height = heightSpecSize
        }
        setMeasuredDimension(width, height)
        // The offset is in this view's own coordinates, independent of its position in the parent.
        topOffset = itemSpacing * .5f
    }

    /**
     * These setters only store colours; the change appears on the next draw.
     */
    fun setSelectTextColor(@ColorInt color: Int) {
        this.selectTextColor = color
    }

    fun setSelectdBgTint(@ColorInt color: Int) {
        this.selectBgTint = color
    }

    fun setTextColor(@ColorInt color: Int) {
        this.normalTextColor = color
    }

    interface OnSideBarListener

    companion object

}
