/*
 * Restores a view's background after a colour animation: the drawable is saved when the animation
 * starts and written back when it ends or is cancelled, with the view held only through a weak
 * reference.
 */
package com.obvator.poloniex.main.home.ntslisting

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import java.lang.ref.WeakReference

/** Puts the view's original background back once the colour animation ends or is cancelled. */
class BackgroundRestoreListener(view: View) : Animator.AnimatorListener {

    private val viewRef = WeakReference(view)
    private var background: Drawable? = null

    override fun onAnimationStart(animation: Animator?) {
        // Saves null if the view is already gone.
        background = viewRef.get()?.background
    }

    override fun onAnimationEnd(animation: Animator?) {
        viewRef.get()?.background = background
    }

    override fun onAnimationCancel(animation: Animator?) {
        viewRef.get()?.background = background
    }

    override fun onAnimationRepeat(animation: Animator?) = Unit

}
