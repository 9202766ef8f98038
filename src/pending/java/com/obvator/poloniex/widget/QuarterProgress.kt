/*
 * Horizontal row of four quarter toggles (25, 50, 75, 100), where choosing a quarter selects its
 * icon and every lower one. The icons' selected flags are the only stored progress, and
 * `currentProgress` reads it back as 25 per selected icon. `setProgress` maps a value to a bucket,
 * selects the lower icons, clears the higher ones, then reapplies buy or sell backgrounds from
 * `sideIsBuy` and notifies the listener. A change to `sideIsBuy` therefore shows only on the next
 * `setProgress`.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.QuarterProgressBinding

class QuarterProgress @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: QuarterProgressBinding

    /**
     * In each call from `setProgress`, the two arrays together cover all four icons, so no stale
     * selection survives.
     */
    private fun applySelection(
            selectedViews: Array<View>,
            unselectedViews: Array<View>
    ) {
        selectedViews.forEach { it.isSelected = true }
        unselectedViews.forEach { it.isSelected = false }
    }

    /**
     * Each array is built once in init and named for the inclusive range of quarter icons it
     * holds, so `setProgress` only picks a pair.
     */
    private val allIcons: Array<View>
    private val iconList: List<View>
    private val icons25: Array<View>
    private val icons25To50: Array<View>
    private val icons25To75: Array<View>
    private val icons25To100: Array<View>
    private val icons50To100: Array<View>
    private val icons75To100: Array<View>
    private val icons100: Array<View>
    private val noIcons: Array<View>

    // each selected quarter counts for 25 percent
    val currentProgress: Int
        get() = iconList.sumBy { if (it.isSelected) 25 else 0 }

    /**
     * Read only in `refreshBackgrounds`.
     */
    var sideIsBuy: Boolean = true

    init {
        // The layout is inflated with this view as its root, so `bind` binds to this view itself.
        LayoutInflater.from(context).inflate(R.layout.quarter_progress, this)
        binding = QuarterProgressBinding.bind(this)
        allIcons = arrayOf(binding.viewProgress25Icon, binding.viewProgress50Icon, binding.viewProgress75Icon, binding.viewProgress100Icon)
        iconList = allIcons.asList()
        icons25 = arrayOf(binding.viewProgress25Icon)
        icons50To100 = arrayOf(binding.viewProgress50Icon, binding.viewProgress75Icon, binding.viewProgress100Icon)
        icons25To50 = arrayOf(binding.viewProgress25Icon, binding.viewProgress50Icon)
        icons75To100 = arrayOf(binding.viewProgress75Icon, binding.viewProgress100Icon)
        icons25To75 = arrayOf(binding.viewProgress25Icon, binding.viewProgress50Icon, binding.viewProgress75Icon)
        icons100 = arrayOf(binding.viewProgress100Icon)
        icons25To100 = arrayOf(binding.viewProgress25Icon, binding.viewProgress50Icon, binding.viewProgress75Icon, binding.viewProgress100Icon)
        noIcons = arrayOf()
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Each container passes its exact quarter through `setProgress`, so a tap also refreshes
        // backgrounds and notifies the listener.
        ViewUtils.onClick(binding.viewProgress25Container) { setProgress(25) }
        ViewUtils.onClick(binding.viewProgress50Container) { setProgress(50) }
        ViewUtils.onClick(binding.viewProgress75Container) { setProgress(75) }
        ViewUtils.onClick(binding.viewProgress100Container) { setProgress(100) }
    }

    /**
     * Unlike `setProgress`, this neither refreshes backgrounds nor notifies the listener.
     */
    fun clearSelection() {
        iconList.forEach { it.isSelected = false }
    }

    interface ProgressChangeListener {
        fun onProgressChanged()
    }

    /**
     * Each icon is given its own freshly loaded buy or sell drawable.
     */
    private fun refreshBackgrounds() {
        binding.viewProgress25Icon.background = if (sideIsBuy) ContextCompat.getDrawable(context, R.drawable.background_quarter_buy_progress) else
            ContextCompat.getDrawable(context, R.drawable.background_quarter_sell_progress)
        binding.viewProgress50Icon.background = if (sideIsBuy) ContextCompat.getDrawable(context, R.drawable.background_quarter_buy_progress) else
            ContextCompat.getDrawable(context, R.drawable.background_quarter_sell_progress)
        binding.viewProgress75Icon.background = if (sideIsBuy) ContextCompat.getDrawable(context, R.drawable.background_quarter_buy_progress) else
            ContextCompat.getDrawable(context, R.drawable.background_quarter_sell_progress)
        binding.viewProgress100Icon.background = if (sideIsBuy) ContextCompat.getDrawable(context, R.drawable.background_quarter_buy_progress) else
            ContextCompat.getDrawable(context, R.drawable.background_quarter_sell_progress)

        // The listener is called after every `setProgress`, even when the selection did not
        // change.
        progressListener?.onProgressChanged()
    }

    private var progressListener: ProgressChangeListener? = null
    fun setProgressChangeListener(listener: ProgressChangeListener?) {
        progressListener = listener
    }

    /**
     * Values below 25, including negatives, clear every icon. For example, 60 falls in the 50 to
     * 74 bucket: icons 25 and 50 are selected, 75 and 100 are cleared, and `currentProgress`
     * becomes 50. Anything at or above 100 selects all four icons.
     */
    fun setProgress(progress: Int) {
        val default = {
            clearSelection()
        }

        when {
            progress < 25 -> default()
            progress < 50 -> applySelection(icons25, icons50To100)
            progress < 75 -> applySelection(icons25To50, icons75To100)
            progress < 100 -> applySelection(icons25To75, icons100)
            else -> applySelection(icons25To100, noIcons)
        }

        refreshBackgrounds()
    }

    companion object {
        const val DEFAULT = 0
    }
}
