/*
 * Extension helpers that animate a horizontal scroll view's height open and shut, play a
 * confirm-style haptic and install the click listeners defined beside them. Both animations
 * rewrite layoutParams.height on every frame and call requestLayout. Their duration is the height
 * in density-independent pixels multiplied by speed.speed of ViewExpansionSpeed.NORMAL.
 */
package com.velrivex.design.extensions

import android.content.Context
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.HorizontalScrollView
import android.widget.ImageButton

fun HorizontalScrollView.collapse() {
    val speed = ViewExpansionSpeed.NORMAL
    val initialHeight = measuredHeight
    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // For interpolated times from 0 to 1, toInt gives 1 only on the final frame. Before
            // that, a 300 px view at time 0.25 is set to 300 - 75 = 225 px.
            if (interpolatedTime.toInt() == 1) {
                visibility = View.GONE
            } else {
                layoutParams.height =
                    initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.setAnimationListener(object : Animation.AnimationListener {
        // Hiding again at the end covers the case where the animation finishes without reaching
        // the exact 1.0 frame.
        override fun onAnimationEnd(animation: Animation) {
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    })
    // At density 2, a 300 px view gives 150 dp, which is truncated to a Long and then multiplied
    // by speed.speed to get milliseconds.
    animation.duration = (initialHeight / context.resources.displayMetrics.density).toLong() * speed.speed
    startAnimation(animation)
}

fun HorizontalScrollView.expand() {
    val speed = ViewExpansionSpeed.NORMAL

    // Measuring with the parent's exact width and an unspecified height gives the full natural
    // height. The parent must be a View, or the cast throws.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight
    // Setting the height to zero before showing the view makes it grow from nothing.
    layoutParams.height = 0
    visibility = View.VISIBLE
    var listener: OnExpandCollapseListener? = null
    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The last frame switches to WRAP_CONTENT so later content changes still resize the
            // view. Before that, a 200 px target at time 0.5 gives 100 px.
            layoutParams.height = if (interpolatedTime.toInt() == 1) WRAP_CONTENT
            else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            listener?.onToggle()
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    })
    animation.duration = (targetHeight / context.resources.displayMetrics.density).toLong() * speed.speed
    startAnimation(animation)
}

fun View.performHaptic() {
    // CONFIRM is used on API 30 and above, VIRTUAL_KEY below that. The flag makes the feedback
    // play even when the user has turned haptics off.
    val feedbackConstant =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY
    performHapticFeedback(feedbackConstant, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}

fun View.setOnClickAction(onClick: (view: View) -> Unit) {
    // Uses the default mode, so each click runs the callback at once and gives haptic feedback.
    setOnClickListener(ViewClickListener(onClick, this))
}

fun ImageButton.setOnLongClickAction(context: Context, onLongClick: (view: View) -> Unit) {
    // The context is used to read the system haptic setting on each long click.
    setOnLongClickListener(HapticLongClickListener(context, onLongClick))
}
