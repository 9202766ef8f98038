/*
 * Shows a row of tappable segments that works as a percentage picker. Each tap fills every segment
 * up to the tapped one and reports the matching fraction. init inflates the layout, tags each
 * child with its index and routes its clicks to a WidgetClickDispatcher. onTabClicked reads that
 * tag back, recolours the segments and notifies both registered listeners. The stop flag doubles
 * the reported value, and resetProgress clears the fill and haveSet. The colours are read only at
 * tap or reset time, so set them before the first tap or reset.
 */
package com.obvator.poloniex.main.futures.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.view.children

import com.obvator.poloniex.databinding.PercentProgressViewBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.listeners.WidgetClickDispatcher

class PercentProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {
    private var backgroundColor = 0
    private var foregroundColor = 0

    /**
     * Scales every reported percent. It is read at tap time, so changing stop affects only later
     * taps.
     */
    private val multiplier: Int
        get() = if (stop) 2 else 1

    var haveSet = false
    private var tabSelectedListener: OnPercentTabSelectedListener? = null
    val mBinding = PercentProgressViewBinding.inflate(LayoutInflater.from(context))
    var stop = false

    init {
        addView(mBinding.root)
        mBinding.root.children.forEachIndexed { index, view ->
            view.tag = index
            view.setOnClickListener(WidgetClickDispatcher(this, 14))
        }
    }

    /**
     * Replaces any earlier interface listener. The lambda listener below is stored separately, and
     * both fire on each tap.
     */
    fun addOnPercentTabSelectedListener(listener: OnPercentTabSelectedListener?) {
        this.tabSelectedListener = listener
    }

    // Told which tab was tapped, besides the percentage it stands for.
    private var tabListener: ((PercentTab?) -> Unit)? = null

    fun addOnPercentTabSelectedListener(listener: (PercentTab?) -> Unit) {
        this.tabListener = listener
    }

    data class PercentTab(val position: Int, val percent: Double)

    fun resetProgress() {
        haveSet = false
        for (i in 0 until mBinding.root.childCount) {
            (mBinding.root.getChildAt(i) as ViewGroup).getChildAt(0)
                    .apply {
                        alpha = 1f
                        setBackgroundColor(backgroundColor)
                    }
        }
    }

    fun setPercentForeground(@ColorInt color: Int) {
        foregroundColor = color
    }

    fun setPercentBackground(@ColorInt color: Int) {
        backgroundColor = color
    }


    interface OnPercentTabSelectedListener {
        fun onPercentSelected(percent: Double)
    }


    companion object {
        @JvmStatic
        fun onTabClicked(view: PercentProgressView, upView: View) {
            val index = upView.tag as Int
            view.apply {
                haveSet = true

                for (i in 0 until mBinding.root.childCount) {
                    val viewRoot = mBinding.root.getChildAt(i) as ViewGroup
                    if (i <= index) {
                        viewRoot.getChildAt(0)
                                .setAlpha(0.4f + 0.2f * i)
                        viewRoot.getChildAt(0)
                                .setBackground(DrawableUtils.createRoundedDrawable(1f, foregroundColor))
                    } else {
                        viewRoot.getChildAt(0)
                                .setAlpha(1f)
                        viewRoot.getChildAt(0)
                                .setBackground(DrawableUtils.createRoundedDrawable(1f, backgroundColor))
                    }
                }
                // Each segment is a quarter step: index 1 gives 0.5 and index 3 gives 1.0, or 2.0
                // when stop doubles it.
                val percent = (0.25 * index + 0.25) * multiplier

                tabSelectedListener?.onPercentSelected(percent)
                tabListener?.invoke(PercentTab(index, percent))
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(upView)
        }
    }
}
