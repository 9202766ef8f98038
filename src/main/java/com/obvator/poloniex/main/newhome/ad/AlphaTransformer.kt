/*
 * Fades pages in place: for a partly visible page, the translation cancels the pager's scroll
 * offset and alpha drops with distance from center, while pages a full width or more away are
 * hidden.
 */
package com.obvator.poloniex.main.newhome.ad

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Alpha-modifying PageTransformer implementation
 */
class AlphaTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        when {
            position <= -1f || position >= 1f -> {
                // This page is off-screen.
                view.translationX = view.width * position
                view.alpha = 0f
            }
            position == 0f -> {
                // This page is centered
                view.translationX = view.width * position
                view.alpha = 1f
            }
            else -> {
                // This page is partly visible
                view.translationX = view.width * -position
                // At position 0.3, translationX is -0.3 times the width and alpha is 0.7.
                view.alpha = 1f - abs(position)
            }
        }
    }
}
