/*
 * Builds in code a horizontal, vertically centred row of a round coin icon, a name and a smaller,
 * fainter subtitle. Every size is given in dp and turned into pixels by the local dpToPx
 * extension, and text sizes are then set with COMPLEX_UNIT_PX so the converted value is used as
 * is. The three child views are private and have no setters here, so the icon keeps its default
 * image and both texts start empty.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cylabex.sdk.res.R

class FullCoinView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val nameView: TextView
    private val subtitleView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // icon
        iconView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setPadding(
                this@FullCoinView.dpToPx(5),
                this@FullCoinView.dpToPx(5),
                this@FullCoinView.dpToPx(5),
                this@FullCoinView.dpToPx(5)
            )
        }
        iconView.setImageResource(R.mipmap.ic_default_icon)
        iconView.setBackgroundResource(R.drawable.shape_gray_circle_for_coin)
        // The 24dp box includes 5dp of padding on each side, which leaves a 14dp area for the
        // image inside the grey circle.
        addView(iconView, LayoutParams(dpToPx(24), dpToPx(24)))

        // name
        nameView = AppCompatTextView(context).apply {
            setTextColor(this@FullCoinView.resources.getColor(R.color.emphasis))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FullCoinView.dpToPx(14).toFloat())
        }
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(6)
        })

        // subtitle
        subtitleView = AppCompatTextView(context).apply {
            setTextColor(this@FullCoinView.resources.getColor(R.color.emphasis60))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FullCoinView.dpToPx(12).toFloat())
        }
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(4)
        })
    }

    // dp to px, rounded
    private fun View.dpToPx(dpValue: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 5dp gives
        // 13.75 + 0.5 = 14.25, which becomes 14px.
        return (dpValue * this.resources.displayMetrics.density + 0.5f).toInt()
    }
}
