/*
 * Marks the checked button of a RadioGroup with an indicator drawable that slides from the last
 * settled button to the newly checked one over 300 ms. onCheckedChanged is registered on the
 * superclass as the group's own listener; it builds a TranslateAnimation and clears the new
 * button's background. onDraw then paints the moving indicator behind the child buttons each
 * frame. When the slide ends, onDraw hands the saved background to the checked button and updates
 * checkedId. Outside listeners live in separate fields and are called from onCheckedChanged, so
 * setting one never displaces the internal listener.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 带滑动背景色指示的 RadioGroup
 */
class TranslateBgRadioGroup @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : RadioGroup(context, attrs), RadioGroup.OnCheckedChangeListener {

    private var indicatorDrawable: Drawable? = null
    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener? = null
    private var tabCheckedChangeListener: OnCheckedChangeListener? = null
    private var transparentDrawable: Drawable? = null
    private var selectedBackground: Drawable? = null
    private var animation: TranslateAnimation? = null
    private var isAnimating = false
    private val transformation: Transformation = Transformation()
    /**
     * This is the last settled selection. It moves only when no slide runs, when a slide ends or
     * on clearCheck, so it can lag checkedRadioButtonId during an animation.
     */
    var checkedId = View.NO_ID

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // The public setter is overridden below to store listeners, so this registration is never
        // replaced.
        super.setOnCheckedChangeListener(this)
        // This picks up a button already checked by the RadioGroup constructor, so the first
        // change can slide from it.
        checkedId = checkedRadioButtonId
        transparentDrawable = ResourcesCompat.getDrawable(
            resources,
            android.R.color.transparent, null
        )
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DesignTranslateBgRG)
            // The indicator comes only from XML, and onCheckedChanged and onDraw use it with !!,
            // so the attribute must be set before any slide starts.
            indicatorDrawable =
                typedArray.getDrawable(R.styleable.DesignTranslateBgRG_design_rb_bg)
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // With no earlier selection there is nothing to slide from, and after clearCheck (NO_ID)
        // nothing to slide to, so the id is only recorded.
        if (this.checkedId != NO_ID && checkedId != NO_ID) {
            val now = findViewById<RadioButton>(checkedId)!!
            val last = findViewById<RadioButton>(this.checkedId)!!
            // right holds the old button's x and left the new one's, so the slide always runs from
            // the old position to the new, in whichever direction.
            val right = last.left
            val left = now.left
            // When both buttons sit at x 0, as before layout, there is no distance to slide, so
            // the id is recorded at once.
            if (right > 0 || left > 0) {
                //初始化Background
                if (selectedBackground == null) {
                    // This is captured from the first button slid to and reused for all later
                    // ones. The indicator bounds are sized once from that button, so all buttons
                    // are assumed to share its size.
                    selectedBackground = now.background
                    indicatorDrawable!!.setBounds(0, 0, now.width, now.height)
                }

                //设置Button不被选中的背景色
                now.setBackgroundDrawable(transparentDrawable)

                //重置上一次的动画
                if (isAnimating) {
                    // Resetting drops the running slide; the new one starts from the old button,
                    // not from where the indicator was last drawn.
                    animation?.reset()
                }
                animation = TranslateAnimation(
                    right.toFloat(),
                    left.toFloat(),
                    now.top.toFloat(),
                    now.top.toFloat()
                )
                animation!!.duration = 300
                // The from and to values are absolute pixels, so these sizes do not matter, but
                // initialize must run before getTransformation.
                animation!!.initialize(0, 0, 0, 0)
                isAnimating = true
                animation!!.startNow()
                invalidate()
            } else {
                this.checkedId = checkedId
            }
        } else {
            this.checkedId = checkedId
        }

        // The outside listener is told at once, before the slide ends. The tab listener needs a
        // button, so it is not told of a clearCheck.
        checkedChangeListener?.onCheckedChanged(group, checkedId)
        if (checkedId != NO_ID) tabCheckedChangeListener?.onCheckedChanged(this, checkedId, findViewById(checkedId))

        //神策事件跟踪
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)

    }

    override fun onDraw(canvas: Canvas) {
        // onDraw runs before the children are drawn, so the indicator appears behind the buttons;
        // nothing is drawn when no slide is running.
        if (isAnimating && animation != null) {
            if (!animation!!.hasEnded()) {
                val saveCount = canvas.save()
                val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                animation!!.getTransformation(currentAnimationTimeMillis, transformation)
                canvas.concat(transformation.matrix)
                indicatorDrawable!!.draw(canvas)
                canvas.restoreToCount(saveCount)
                // This asks for the next frame; once the animation has passed its end time, the
                // following frame takes the else branch.
                invalidate()
            } else {

                // 更新状态
                isAnimating = false
                // The old settled button goes transparent. Whatever is checked now gets the saved
                // background, and that may be newer than this slide's target.
                if (checkedId != View.NO_ID) {
                    findViewById<View>(checkedId)!!
                        .setBackgroundDrawable(transparentDrawable)
                }
                checkedId = checkedRadioButtonId
                if (checkedId != View.NO_ID) {
                    findViewById<View>(checkedId)!!
                        .setBackgroundDrawable(selectedBackground)
                }

            }
        }
    }

    /**
     * The listener is stored instead of passed to the superclass, which would replace this object
     * as the group's listener.
     */
    override fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        tabCheckedChangeListener = listener
    }

    /** Told of each change with the group and the button that is now checked. */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: TranslateBgRadioGroup?, checkedId: Int, btn: CompoundButton)
    }

}
