/*
 * A five-star rating view that draws star bitmaps in a row and sets its rating from the touch
 * position. onMeasure sizes the view to fit five stars, four gaps and the padding. onDraw centres
 * the row vertically and fills the first `rating` stars. Down, move and up touches map the x
 * coordinate to a star index. Each real change to the rating redraws the view and notifies
 * onRatingChangeListener.
 */
package com.obvator.poloniex.main.me.cs.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.obvator.poloniex.R

class StarProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Converts 20dp to pixels, rounded to the nearest pixel; for example, density 3 gives 60.5,
     * which becomes 60.
     */
    private val starSpacing = (20f * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Layout and hit-testing use only normalStar's size, and selectedStar is drawn at those same
     * positions.
     */
    private val normalStar = ContextCompat.getDrawable(context, R.drawable.ic_star_normal)!!.toBitmap()
    private val selectedStar = ContextCompat.getDrawable(context, R.drawable.ic_star_selected)!!.toBitmap()

    var rating = 0
        set(value) {
            // Values outside 0..5 are clamped, and setting the current value again neither redraws
            // nor notifies.
            val newValue = value.coerceIn(0, 5)
            if (field != newValue) {
                field = newValue
                invalidate()
                onRatingChangeListener?.invoke(newValue)
            }
        }

    var onRatingChangeListener: ((rating: Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val starWidth = normalStar.width
        val starHeight = normalStar.height
        // Centres the stars vertically within the space left after padding.
        val top = paddingTop + (measuredHeight - paddingTop - paddingBottom - starHeight) / 2f
        for (i in 0..4) {
            val star = if (i < rating) selectedStar else normalStar
            // With star width 40 and spacing 60, star i=2 starts at paddingLeft + 200.
            val left = paddingLeft + i * (starWidth + starSpacing).toFloat()
            canvas.drawBitmap(star, left, top, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val starWidth = normalStar.width
        val starHeight = normalStar.height
        val viewWidth = paddingLeft + paddingRight + starWidth * 5 + starSpacing * 4
        val viewHeight = paddingTop + paddingBottom + starHeight
        setMeasuredDimension(
                View.resolveSize(viewWidth, widthMeasureSpec),
                View.resolveSize(viewHeight, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With a step of 100px, x − paddingLeft = 250 gives 2.5 → 2 → star 3. Touches left
                // of the padding truncate to 0 and become 1, so touch can never produce 0.
                rating = (((event.x - paddingLeft) / (normalStar.width + starSpacing)).toInt() + 1).coerceIn(1, 5)
                return true
            }
            MotionEvent.ACTION_UP -> {
                rating = (((event.x - paddingLeft) / (normalStar.width + starSpacing)).toInt() + 1).coerceIn(1, 5)
                // The click is reported after the final rating is set, so click listeners see the
                // released value.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {

        fun Drawable.toBitmap(): Bitmap {
            if (this is BitmapDrawable) {
                return bitmap
            }
            // Other drawables are rasterised at their intrinsic size, which must be positive for
            // createBitmap to succeed.
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            return bitmap
        }

    }
}
