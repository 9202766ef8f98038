package com.obvator.poloniex.main.otc

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvator.poloniex.R

/**
 * A merchant's grade ("normal" or a letter) on its level label: the label's background, its text
 * colour and, for graded merchants, the badge beside the text.
 */
object OtcLevelHelper {

    fun getLevelShapeByGrad(context: Context, grad: String): Int =
        if (grad == "normal") R.drawable.bg_button_level2_16 else R.drawable.bg_button_level1_1_16

    fun getLevelColorByGrad(context: Context, grad: String): Int =
        if (grad == "normal") R.color.design_GRY900 else R.color.white

    /** The badge sits at the end of the text for END gravity, else at its start; "normal" has none. */
    fun setVipLevelDrawable(grad: String, view: TextView, gravity: Int) {
        val badge = if (grad == "normal") null else ContextCompat.getDrawable(view.context, R.drawable.svg_icon_otc_v)
        if (gravity and Gravity.END == Gravity.END) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, badge, null)
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(badge, null, null, null)
        }
    }
}
