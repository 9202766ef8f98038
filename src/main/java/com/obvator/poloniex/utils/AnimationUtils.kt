package com.obvator.poloniex.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

private const val ANIMATION_DURATION = 300L

private fun Animation.onEnd(action: () -> Unit): Animation = apply {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) = action()
    })
}

/** Shows the view and fades it in. */
fun View.fadeIn() {
    visibility = View.VISIBLE
    startAnimation(AlphaAnimation(0f, 1f).apply { duration = ANIMATION_DURATION })
}

/** Fades the view out, then runs [onEnd] (which usually hides it). */
fun View.fadeOut(onEnd: () -> Unit) {
    startAnimation(AlphaAnimation(1f, 0f).apply { duration = ANIMATION_DURATION }.onEnd(onEnd))
}

/** Shows the view and widens it from 0 to [width] px. */
fun View.expandWidth(width: Int) {
    layoutParams.width = 0
    visibility = View.VISIBLE
    startAnimation(ExpandHorizontallyAnimation(this, width, width).apply { duration = ANIMATION_DURATION })
}

/** Narrows the view from its width to 0, then runs [onEnd]. */
fun View.collapseWidth(onEnd: () -> Unit) {
    startAnimation(CollapseHorizontallyAnimation(this, 0, width).apply { duration = ANIMATION_DURATION }.onEnd(onEnd))
}

// The same two animations under the names other screens use.
fun View.fadeHeightIn(width: Int) = expandWidth(width)
fun View.fadeToColor(width: Int) = expandWidth(width)
fun View.fadeHeightOut(onEnd: () -> Unit) = collapseWidth(onEnd)
