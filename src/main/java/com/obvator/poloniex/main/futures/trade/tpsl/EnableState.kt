package com.obvator.poloniex.main.futures.trade.tpsl

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Enables or disables the button; its text takes its colour from the given state list, which
 * shows the disabled state.
 */
fun TextView.setEnableState(enable: Boolean, @ColorRes textColors: Int) {
    isEnabled = enable
    setTextColor(ContextCompat.getColorStateList(context, textColors))
}
