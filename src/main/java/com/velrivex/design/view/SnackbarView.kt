/*
 * A Material snackbar content view that inflates its layout into itself, centres its children and
 * pads itself with grid-unit dimensions. When the snackbar shows, it pops in by scaling from zero
 * to full size with an overshoot. animateContentOut is empty, so this view adds no animation on
 * dismissal.
 */
package com.velrivex.design.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.LinearLayoutCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSnackBarBinding
import com.google.android.material.snackbar.ContentViewCallback

class SnackbarView : LinearLayoutCompat, ContentViewCallback {

    var binding: DesignSnackBarBinding


    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The two-argument inflate has a non-null parent, so the layout is attached to this view.
        binding = DesignSnackBarBinding.inflate(LayoutInflater.from(context), this)

        gravity = Gravity.CENTER
        val three_half = context.resources.getDimensionPixelOffset(R.dimen.design_three_and_half_grid_units)
        val two_half = context.resources.getDimensionPixelOffset(R.dimen.design_two_and_half_grid_units)
        // Padding uses three and a half grid units left and right and two and a half grid units
        // top and bottom.
        setPadding(three_half,two_half,three_half,two_half)
    }

    /**
     * The delay and duration given by the snackbar are ignored, so the animation starts at once
     * and always lasts 500 ms.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(this,SCALE_X,0f,1f)
        val scaleY = ObjectAnimator.ofFloat(this,SCALE_Y,0f,1f)

        val scaleDown = AnimatorSet()
        // The overshoot pushes the scale slightly past 1 before it settles, which makes the view
        // appear to bounce as it grows from 0.
        scaleDown.interpolator = OvershootInterpolator()
        scaleDown.setDuration(500L)
        scaleDown.playTogether(scaleX,scaleY)

        scaleDown.start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {

    }
}
