/*
 * Implements every animation callback as a no-op, so attaching it changes nothing.
 */
package com.obvator.poloniex.utils

import android.view.animation.Animation

class FadeInAndOutListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
