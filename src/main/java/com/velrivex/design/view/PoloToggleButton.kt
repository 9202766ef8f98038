/*
 * Two-sided toggle built on ConstraintLayout. It has a left and a right TextView, an optional
 * chunk view that slides under the selected side, an optional flag label and a left icon. The
 * child views live in nullable public fields that must be set before loadAttributes runs.
 * loadAttributes reads the styled attributes, applies the initial selection without notifying or
 * animating, and only then wires the click listeners. Every later change, from a tap or
 * setLeftChecked, goes through updateSelection, which restyles both sides, posts the chunk move
 * and can tell the listener.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColor
import kotlin.jvm.JvmOverloads

abstract class PoloToggleButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Must be non-null before loadAttributes or updateSelection runs, because viewLeft unwraps it
     * with !! and throws NullPointerException when it is null; tvRight has the same rule through
     * viewRight.
     */
    var tvLeft: TextView? = null
    var tvRight: TextView? = null
    /**
     * Optional views: every use goes through a safe call, so a null flag, icon or chunk just skips
     * that text, visibility, tint or movement.
     */
    var tvFlag: TextView? = null
    var ivLeft: ImageView? = null
    var viewChunk: View? = null

    private var checkChangeListener: OnCheckChangeListener? = null
    /**
     * Starts false, but loadAttributes overwrites it with the attribute, whose default is true;
     * when true, updateSelection swaps the semibold and regular fonts between the sides on each
     * change.
     */
    var changeFontWhenSelected = false
    /**
     * Colors for the unselected and the selected side; loadAttributes replaces these defaults when
     * the attributes are present.
     */
    private var normalTextColor = Color.WHITE
    private var selectedTextColor = Color.BLACK


    /**
     * Non-null access to tvLeft; reading it before tvLeft is assigned throws.
     */
    val viewLeft: TextView
        get() = tvLeft!!
    val viewRight: TextView
        get() = tvRight!!

    private inner class ToggleClickListener(val isLeft: Boolean) : View.OnClickListener {
        override fun onClick(v: View) {
            // A tap always notifies the listener and animates, even when the tapped side is
            // already selected.
            updateSelection(isLeft, true, true)
        }
    }

    // Moves the chunk view under the selected side once the layout is measured
    private inner class ToggleThumbAnimRunnable(val animate: Boolean, val isLeft: Boolean, val target: View) : Runnable {
        /**
         * Runs from post, so target.width is the measured width. The right-hand position is the
         * width less 12.5dp: at a width of 200px and density 2.0 that gives 200 - 25 = 175px.
         */
        override fun run() {
            if (animate) {
                viewChunk?.animate()
                    ?.translationX(if (isLeft) 0f else target.width - 12.5F * resources.displayMetrics.density)
                    ?.setDuration(100)
                    ?.start()
            } else {
                // Cancels any running slide first, so it can't later overwrite the position set
                // directly below.
                viewChunk?.animate()
                    ?.cancel()
                viewChunk?.translationX = if (isLeft) 0f else target.width - 12.5F * resources.displayMetrics.density
            }
        }
    }

    /**
     * Call once the child views are assigned. It applies the attributes, sets the initial side
     * silently and only then installs the click listeners, so no tap can arrive before the styling
     * is in place.
     */
    fun loadAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val t = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DesignPoloToggleButton,
            0,
            0
        )
        // The finally block recycles the TypedArray even if reading or applying an attribute
        // throws.
        try {
            normalTextColor = t.getColor(
                R.styleable.DesignPoloToggleButton_design_ptb_normalTextColor,
                normalTextColor
            )
            selectedTextColor = t.getColor(
                R.styleable.DesignPoloToggleButton_design_ptb_selectedTextColor,
                selectedTextColor
            )
            val leftText: String? =
                t.getString(R.styleable.DesignPoloToggleButton_design_ptb_leftText)
            if (leftText != null) {
                viewLeft.text = leftText
            }
            val rightText: String? =
                t.getString(R.styleable.DesignPoloToggleButton_design_ptb_rightText)
            if (rightText != null) {
                viewRight.text = rightText
            }
            val leftBackground: Int =
                t.getResourceId(R.styleable.DesignPoloToggleButton_design_ptb_leftBackground, -1)
            // -1 marks an absent attribute, so the view keeps whatever background it already had;
            // the same check guards the right and chunk backgrounds.
            if (leftBackground != -1) {
                viewLeft.setBackgroundResource(leftBackground)
            }
            val rightBackground: Int =
                t.getResourceId(R.styleable.DesignPoloToggleButton_design_ptb_rightBackground, -1)
            if (rightBackground != -1) {
                viewRight.setBackgroundResource(rightBackground)
            }
            val chunkBackground: Int =
                t.getResourceId(R.styleable.DesignPoloToggleButton_design_ptb_chunkBackground, -1)
            if (chunkBackground != -1) {
                viewChunk?.setBackgroundResource(chunkBackground)
            }
            val isLeftCheckInit =
                t.getBoolean(R.styleable.DesignPoloToggleButton_design_ptb_isLeftCheckInit, true)
            changeFontWhenSelected =
                t.getBoolean(R.styleable.DesignPoloToggleButton_design_ptb_changeFontWhenSelected, true)

            // The text size is read in pixels. When it is unset, the design_text_size_12 dimension
            // is used, already in px and truncated to Int.
            val textSizeInit = t.getDimensionPixelSize(
                R.styleable.DesignPoloToggleButton_design_ptb_textSize,
                context.resources.getDimension(R.dimen.design_text_size_12).toInt()
            )
            viewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInit.toFloat())
            viewRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInit.toFloat())

            val flagText: String? = t.getString(R.styleable.DesignPoloToggleButton_design_ptb_flagText)
            if (flagText != null) {
                tvFlag?.text = flagText
            }
            val isGrid = t.getBoolean(R.styleable.DesignPoloToggleButton_design_ptb_isGrid, false)
            // isGrid can only show the flag and icon; false leaves their visibility as it was.
            if (isGrid) {
                tvFlag?.visibility = View.VISIBLE
                ivLeft?.visibility = View.VISIBLE
            }
            // Initial selection: the listener is not called, and the chunk jumps into place
            // instead of sliding.
            updateSelection(isLeftCheckInit, false, false)
        } finally {
            t.recycle()
        }

        viewLeft.setOnClickListener(ToggleClickListener(true))
        viewRight.setOnClickListener(ToggleClickListener(false))
    }

    fun updateSelection(
        isLeft: Boolean,
        notify: Boolean,
        animate: Boolean
    ) {
        // Exactly one side is selected at a time; the isSelected flags also drive any state-list
        // drawables on the two views.
        viewLeft.isSelected = isLeft
        viewRight.isSelected = !isLeft
        if (viewLeft.isSelected) {
            viewLeft.setTextColor(selectedTextColor)
            viewRight.setTextColor(normalTextColor)
            if (changeFontWhenSelected) {
                viewLeft.typeface = ResourcesCompat.getFont(viewLeft.context, R.font.design_sourcesans3_semibold)
                viewRight.typeface = ResourcesCompat.getFont(viewLeft.context, R.font.design_sourcesans3_regular)
            }
            // The left icon is tinted with design_text900 while the left side is selected, and
            // with design_text500 otherwise.
            ivLeft?.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
        } else {
            viewLeft.setTextColor(normalTextColor)
            viewRight.setTextColor(selectedTextColor)
            if (changeFontWhenSelected) {
                viewRight.typeface = ResourcesCompat.getFont(viewLeft.context, R.font.design_sourcesans3_semibold)
                viewLeft.typeface = ResourcesCompat.getFont(viewLeft.context, R.font.design_sourcesans3_regular)
            }
            ivLeft?.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.design_text500, R.color.design_GRY500))
        }
        // Posted so the chunk moves after the pending layout pass, when this view's width is
        // known.
        post(ToggleThumbAnimRunnable(animate, isLeft, this@PoloToggleButton))
        if (notify && checkChangeListener != null) {
            // Reports viewLeft.isSelected, which equals isLeft, so true means the left side is now
            // chosen.
            checkChangeListener!!.onCheckChanged(viewLeft.isSelected)
        }
    }

    /**
     * checked = false selects the right side; this path notifies and animates like a tap.
     */
    fun setLeftChecked(checked: Boolean) {
        updateSelection(checked, true, true)
    }

    fun setLeftText(str: String) {
        viewLeft.text = str
    }

    fun setOnCheckChangedListener(listener: OnCheckChangeListener?) {
        checkChangeListener = listener
    }

    fun setRightText(str: String) {
        viewRight.text = str
    }

    /**
     * Sets both sides to one font. If changeFontWhenSelected is true, the next updateSelection
     * replaces it with the semibold and regular fonts.
     */
    fun setTextFont(typeface: Typeface) {
        viewLeft.typeface = typeface
        viewRight.typeface = typeface
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun interface OnCheckChangeListener {
        fun onCheckChanged(isLeft: Boolean)
    }
}
