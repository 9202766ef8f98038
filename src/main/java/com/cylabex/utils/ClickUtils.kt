package com.cylabex.utils

import android.view.View
import java.util.WeakHashMap

/**
 * Drops repeated taps: a click on a view within 500 ms of its last accepted click is fast.
 */
object ClickUtils {

    private const val MIN_CLICK_INTERVAL = 500L

    private val lastClicks = WeakHashMap<View, Long>()

    @JvmStatic
    fun isFastClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClicks[view]
        if (last != null && now - last < MIN_CLICK_INTERVAL) {
            return true
        }
        lastClicks[view] = now
        return false
    }
}
