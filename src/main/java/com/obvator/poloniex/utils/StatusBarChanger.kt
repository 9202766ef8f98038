/*
 * Switches an activity's status bar to a theme color and back again. It remembers the color in
 * place before the first switch so that color can be restored.
 */
package com.obvator.poloniex.utils

import android.app.Activity
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.setSystemBarColors

class StatusBarChanger {
    /**
     * Chooses which theme attribute the switch uses.
     */
    var isDarkMode = false
    private var savedStatusBarColor: Int? = null

    fun changeStatusBarColor(activity: Activity?, isColor: Boolean) {
        if (isColor) {
            val darkAttr = when (isDarkMode) {
                true -> R.attr.design_light_white__dark_black
                false -> R.attr.design_navigationGradientStart
            }
            activity?.window?.let {
                // The color is saved only when none is held, so repeated switches keep the first
                // original color rather than the themed one.
                if (savedStatusBarColor == null) savedStatusBarColor = it.statusBarColor
                // If the theme lacks the attribute, the bar is left as it is, though the color has
                // already been saved.
                activity.getThemeColorOrNull(darkAttr)?.let {
                    activity.setSystemBarColors(it, null)
                }
            }
        } else {
            // Restores the saved color, which is null if no switch happened, then clears it so the
            // next switch saves afresh.
            activity?.setSystemBarColors(savedStatusBarColor, null)
            savedStatusBarColor = null
        }
    }
}
