/*
 * Builds in code a horizontal row of a 28dp round coin icon followed by a 20dp name label, with
 * sizes turned into pixels by the local dpToPx extension. Unlike FullCoinView, it has no subtitle
 * and does not set gravity. Both child views are private and have no setters here, so the default
 * icon and the empty text stay as built.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cylabex.sdk.res.R

class ShortCoinView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        orientation = HORIZONTAL
        // icon
        iconView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setPadding(
                this@ShortCoinView.dpToPx(5),
                this@ShortCoinView.dpToPx(5),
                this@ShortCoinView.dpToPx(5),
                this@ShortCoinView.dpToPx(5)
            )
        }
        iconView.setImageResource(R.mipmap.ic_default_icon)
        iconView.setBackgroundResource(R.drawable.shape_gray_circle_for_coin)
        // 5dp of padding on each side leaves an 18dp image area inside the 28dp grey circle.
        addView(iconView, LayoutParams(dpToPx(28), dpToPx(28)))

        // name
        textView = AppCompatTextView(context).apply {
            setTextColor(this@ShortCoinView.resources.getColor(R.color.emphasis))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@ShortCoinView.dpToPx(20).toFloat())
        }
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(8)
        })

    }

    // dp to px, rounded
    private fun View.dpToPx(dpValue: Int): Int {
        return (dpValue * this.resources.displayMetrics.density + 0.5f).toInt()
    }
}
