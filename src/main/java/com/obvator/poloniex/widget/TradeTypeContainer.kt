/*
 * Horizontal two-button toggle that keeps one of a left and a right button selected and reports
 * the choice to an optional listener. Button clicks and the initial setup all go through
 * selectSide. selectSide flips the selected flags, recolors both labels from theme attributes and
 * then calls the listener. The whole container is clipped to a rounded outline.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeTypeContainerBinding

class TradeTypeContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TradeTypeContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These are theme attribute ids, not colors; selectSide resolves them against the context on
     * each call.
     */
    private val textColorNormal = R.attr.design_text600
    private val textColorSelected = R.attr.design_white

    interface OnChangeListener {

        fun onSideSelected(isSideA: Boolean)

    }

    var onChangeListener: OnChangeListener? = null

    init {
        with(binding) {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            viewLeftBtn.onClick {
                selectSide(true)
            }
            viewRightBtn.onClick {
                selectSide(false)
            }
            // Runs before any listener can be assigned, so the default left selection is applied
            // without a callback.
            selectSide(true)

            // Rounds the corners of the whole container
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // Uses the container's size at the moment the outline is requested, with a 3
                    // dp radius converted to pixels.
                    outline?.setRoundRect(0, 0, this@TradeTypeContainer.width, this@TradeTypeContainer.height, ViewUtils.dpToPixels(3f).toFloat())
                }
            }
            // Clips the child buttons to the rounded outline so their backgrounds stop at the
            // corners.
            clipToOutline = true
        }
    }

    /**
     * True means the left button. Every call notifies the listener, even when that side is already
     * selected.
     */
    fun selectSide(isSideA: Boolean) {
        with(binding) {
            if (isSideA) {
                viewLeftBtn.isSelected = true
                viewRightBtn.isSelected = false
                // If the attribute does not resolve to a color, the label keeps its current text
                // color.
                context.getThemeColorOrNull(textColorSelected)?.let { viewLeftBtn.setTextColor(it) }
                context.getThemeColorOrNull(textColorNormal)?.let { viewRightBtn.setTextColor(it) }
            } else {
                viewLeftBtn.isSelected = false
                viewRightBtn.isSelected = true
                context.getThemeColorOrNull(textColorSelected)?.let { viewRightBtn.setTextColor(it) }
                context.getThemeColorOrNull(textColorNormal)?.let { viewLeftBtn.setTextColor(it) }
            }
        }
        onChangeListener?.onSideSelected(isSideA)
    }

}
