/*
 * Shows a row of tappable segments for picking a take-profit/stop-loss fraction in quarter steps.
 * The constructor inflates the layout and checks that the three progress rows exist. It then wraps
 * the root in the generated binding, reads theme colours with fallbacks, and tags each root child
 * with its index. A tap sends that index to selectedPercent. selectedPercent tints every segment
 * up to and including it with the foreground colour and the rest with the background colour, then
 * reports the fraction to the listener.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBindings
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StopLossPercentProgressViewBinding

/**
 * 止盈止损百分比视图
 */
class StopLossPercentProgressView : FrameLayout {

    lateinit var mBinding: StopLossPercentProgressViewBinding
    /**
     * Holds a single listener. Assigning it here or through addOnPercentTabSelectedListener
     * replaces any previous one, and null stops reports.
     */
    var listener: OnPercentTabSelectedListener? = null
    internal var percentBackground = 0
    internal var percentForeground = 0
    var haveSet:Boolean=false
    companion object{
        private const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
        DEFAULT_VALUE
    ) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.stop_loss_percent_progress_view, null, false)
        // Each nested check advances id, so on failure it names the first of the three rows that
        // is missing.
        var id = R.id.progress_1
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.progress_1) != null) {
            id = R.id.progress_2
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.progress_2) != null) {
                id = R.id.progress_3
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.progress_3) != null) {
                    mBinding = StopLossPercentProgressViewBinding(view as LinearLayout)
                    percentBackground = context.getThemeColorOrNull(R.attr.design_separatorLine)
                        ?: context.getColor(R.color.design_GRY300)
                    percentForeground = context.getThemeColorOrNull(R.attr.design_red)
                        ?: context.getColor(R.color.design_RED800)
                    // Tags come from the root's child order, so the value passed to
                    // selectedPercent is a position, not a resource id.
                    addView(mBinding.root)
                    val childs: Int = mBinding.root.getChildCount()
                    var i = 0
                    while (i < childs) {
                        val childView: View = mBinding.root.getChildAt(i)
                        childView.tag = i
                        childView.setOnClickListener {
                            selectedPercent(
                                it.tag as Int
                            )
                        }
                        i++
                    }
                    return
                }
            }
        }
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    private fun selectedPercent(index: Int) {
        for (i in 0 until mBinding.root.childCount) {
            val childView = mBinding.root.getChildAt(i)
            // Segments form a cumulative bar: tapping the child tagged 2 fills children 0, 1 and
            // 2.
            if (i <= index) {
                childView.background.colorFilter =
                    PorterDuffColorFilter(percentForeground, PorterDuff.Mode.SRC_IN)
            } else {
                childView.background.colorFilter =
                    PorterDuffColorFilter(percentBackground, PorterDuff.Mode.SRC_IN)
            }
        }
        // The fraction is (index + 1) × 0.25, so tag 2 reports 0.75. The listener gets it only
        // after the tints are applied.
        listener?.onPercentSelected((index + 1) * 0.25)
    }

    interface OnPercentTabSelectedListener {
        fun onPercentSelected(percent: Double)
    }

    fun addOnPercentTabSelectedListener(listener: OnPercentTabSelectedListener?) {
        this.listener = listener
    }

    /**
     * New colours apply only from the next tap; segments already tinted keep their current filter.
     */
    fun setPercentBackground(@ColorInt color: Int) {
        percentBackground = color
    }

    fun setPercentForeground(@ColorInt color: Int) {
        percentForeground = color
    }

}
