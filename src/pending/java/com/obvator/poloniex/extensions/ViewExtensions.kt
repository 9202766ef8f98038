/*
 * Extension functions for setting up toolbars and animating views. buildToolbar sets a toolbar's
 * title, click listeners, navigation icon and menu in one call, choosing the icon and its tint by
 * ToolbarMode and the app's dark-theme flag. collapse and expand animate layoutParams.height
 * between the view's measured height and zero, with a duration scaled by that height, and report
 * completion through ExpansionCallback. The fade and translate helpers run ObjectAnimators on
 * alpha or translationY and change visibility at the start or end. toBitmap renders the view, over
 * its background or the window background color, into a new ARGB_8888 bitmap.
 */
package com.obvator.poloniex.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.velrivex.design.util.ThemeAttributes
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R

fun Toolbar.buildToolbar(
    toolbarMode: ToolbarMode,
    title: String? = null,
    @MenuRes menuRes: Int? = null,
    onNavigationClicked: () -> Unit = {},
    onMenuItemClicked: (Int) -> Boolean = { false }
) {
    // A null title leaves whatever title the toolbar already shows.
    title?.let {
        setTitle(it)
    }

    // Both listeners are set on every call, so each call replaces the handlers from an earlier
    // call, even when the defaults are used.
    setNavigationOnClickListener {
        onNavigationClicked()
    }

    setOnMenuItemClickListener {
        onMenuItemClicked(it.itemId)
    }

    val isDarkTheme = PoloniexApplication.appComponent.theme().isDarkTheme()

    when (toolbarMode) {
        ToolbarMode.CLOSE -> {
            setNavigationIcon(R.drawable.ic_close_24dp)
            // The themed tint attribute wins; otherwise fall back to the theme's secondary text color.
            navigationIcon?.setTint(ThemeAttributes.resolveColor(context, 2130969806)
                ?: ContextCompat.getColor(context, if (isDarkTheme) R.color.darkThemeSecondaryTextColor else R.color.lightThemeSecondaryTextColor))
        }

        ToolbarMode.BACK -> {
            // If the attribute does not resolve, the toolbar keeps its previous navigation icon,
            // and the tint below is applied to that icon or skipped if there is none.
            ThemeAttributes.resolveDrawable(context, 2130968644)?.let {
                setNavigationIcon(it)
            }
            navigationIcon?.setTint(ThemeAttributes.resolveColor(context, 2130969806)
                ?: ContextCompat.getColor(context, if (isDarkTheme) R.color.darkThemeSecondaryTextColor else R.color.lightThemeSecondaryTextColor))

        }

        ToolbarMode.NO_ICON -> {
            setNavigationIcon(null)
        }
    }

    // Menu items are added to the toolbar's current menu, so calling this again with the same
    // menuRes adds the items a second time.
    menuRes?.let {
        inflateMenu(it)
    }
}

fun View.collapse(
    callback: ExpansionCallback? = null,
    speed: ViewExpansionSpeed = ViewExpansionSpeed.NORMAL
) {
    // The current measured height is captured once as the start height, so the view must already
    // have been measured for the animation to have anything to shrink.
    val initialHeight = measuredHeight

    val animation = object : Animation() {
        override fun willChangeBounds(): Boolean = true

        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation
        ) {
            // toInt truncates, so this is 1 only when the animation reaches exactly 1.0; every
            // earlier frame falls through to the height update.
            val intInterpolatedTime = interpolatedTime.toInt()
            if (intInterpolatedTime == 1) {
                visibility = View.GONE
            } else {
                // For example, initialHeight 300 at interpolatedTime 0.5 gives 300 - 150 = 150 px.
                layoutParams.height =
                    initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }
    }

    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            visibility = View.GONE
            callback?.onCollapsed()
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    })

    // The duration is the height in dp times the speed factor. For example, 300 px at density 2.0
    // is 150 dp, so the duration is 150 * speed.speed ms. A height of zero gives a zero-length
    // animation.
    animation.duration = (initialHeight / context.resources.displayMetrics.density).toLong() *
            speed.speed

    startAnimation(animation)
}

fun View.expand(
    callback: ExpansionCallback? = null,
    speed: ViewExpansionSpeed = ViewExpansionSpeed.NORMAL
) {
    // The view is measured at its parent's exact width and with an unconstrained height, which
    // yields its natural height even while it is GONE. If the parent is not a View, the width is
    // unconstrained too.
    val widthSpec = (parent as? View)?.let {
        View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY)
    } ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

    val targetHeight = measuredHeight

    // Height is set to 0 before the view is made visible, so it does not flash at full size before
    // the first frame.
    layoutParams.height = 0
    visibility = View.VISIBLE

    val animation = object : Animation() {
        override fun willChangeBounds(): Boolean = true

        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation
        ) {
            // On the last frame the height goes to WRAP_CONTENT instead of the fixed target, so
            // the view can still resize later when its content changes.
            layoutParams.height = if (interpolatedTime.toInt() == 1) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }
    }

    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            callback?.onExpanded()
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    })

    animation.duration = (targetHeight / context.resources.displayMetrics.density).toLong() *
            speed.speed

    startAnimation(animation)
}

fun View.fadeIn(
    duration: Long = 400,
    startDelay: Long = 0,
    fromAlpha: Float = 0f,
    toAlpha: Float = 1f
) {
    val animator = ObjectAnimator.ofFloat(this, "alpha", fromAlpha, toAlpha).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = FastOutSlowInInterpolator()
    }

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationEnd(animation: Animator?) = Unit
        override fun onAnimationCancel(animation: Animator?) = Unit

        // The view becomes visible only when the animator actually starts, after startDelay. Until
        // then it keeps its current visibility.
        override fun onAnimationStart(animation: Animator?) {
            visibility = View.VISIBLE
        }
    })

    animator.start()
}

fun View.fadeOut(
    duration: Long = 200,
    startDelay: Long = 0,
    fromAlpha: Float = 1f,
    toAlpha: Float = 0f,
    visibleAfterFade: Int = View.GONE
) {
    val animator = ObjectAnimator.ofFloat(this, "alpha", fromAlpha, toAlpha).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = FastOutSlowInInterpolator()
    }

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationStart(animation: Animator?) = Unit
        override fun onAnimationCancel(animation: Animator?) = Unit

        // Animator also calls onAnimationEnd after a cancel, so the final visibility is applied in
        // that case as well.
        override fun onAnimationEnd(animation: Animator?) {
            visibility = visibleAfterFade
        }
    })

    animator.start()
}

fun View.toBitmap(): Bitmap {
    isDrawingCacheEnabled = true

    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    drawingCacheBackgroundColor = Color.WHITE

    buildDrawingCache()

    // The bitmap uses the view's current laid-out size. Bitmap.createBitmap throws if either
    // dimension is zero, so the view must be laid out first.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)

    if (background != null) {
        background.draw(canvas)
    } else {
        // A view with no background is drawn over the resolved window background color, or over
        // white if that attribute does not resolve to a color.
        canvas.drawColor(ThemeAttributes.resolveColor(context, android.R.attr.windowBackground)
            ?: Color.WHITE)
    }

    draw(canvas)

    destroyDrawingCache()
    isDrawingCacheEnabled = false

    return bitmap
}

fun View.translateOutInvisible(
    duration: Long = 300,
    startDelay: Long = 0,
    fromY: Float = 0f,
    toY: Float = 112f
) {
    // toY is in pixels, so the default 112 moves the view by a different physical distance
    // depending on screen density.
    val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, fromY, toY).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = FastOutSlowInInterpolator()
    }

    animator.start()

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationStart(animation: Animator?) = Unit
        override fun onAnimationCancel(animation: Animator?) = Unit

        // INVISIBLE rather than GONE keeps the view's layout space, so translateIn can bring it
        // back without the surrounding layout shifting.
        override fun onAnimationEnd(animation: Animator?) {
            visibility = View.INVISIBLE
        }
    })
}

fun View.translateIn(
    duration: Long = 300,
    startDelay: Long = 0,
    fromY: Float = 112f,
    toY: Float = 0f
) {
    val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, fromY, toY).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = FastOutSlowInInterpolator()
    }

    animator.start()

    // Visibility is set right after the animator starts, so the view is shown even when it was
    // made INVISIBLE by translateOutInvisible.
    visibility = View.VISIBLE
}
