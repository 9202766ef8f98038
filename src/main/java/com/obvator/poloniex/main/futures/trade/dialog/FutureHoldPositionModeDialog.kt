/*
 * Shows a full-width dialog pinned to the bottom of the screen that lets the user choose single or
 * double position mode. The isDoubleMode flag only decides which option container gets the
 * design_greenFill outline and which gets the separator outline. Tapping a container passes false
 * (single) or true (double) to the handler's changePositionMode and then dismisses. The close icon
 * dismisses without calling the handler.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureHoldPositionModeBinding
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceHandler
import com.obvator.poloniex.utils.DrawableUtils

class FutureHoldPositionModeDialog(context: Context,
                                   private val isDoubleMode: Boolean,
                                   private val confirmAction: FuturePreferenceHandler) : Dialog(context, R.style.bottom_trade_dialog) {
    /**
     * Inflated with no parent when the dialog is constructed, so onCreate only attaches it. The
     * window width is set in code below.
     */
    private val binding = DialogFutureHoldPositionModeBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_future_hold_position_mode, null, false))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        // Bottom gravity plus full screen width make the window sit as a sheet along the bottom
        // edge. Both are null-safe, so nothing changes if there is no window.
        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.run {
            // When isDoubleMode is true, the single container gets design_greenFill (fallback
            // GRN900) and the double container gets design_separatorLine (fallback GRY300). The
            // else branch swaps the two. Every outline is 1dp wide with an 8dp radius. The width
            // is truncated to Int, so 1dp at density 2.75 gives 2.75f and becomes 2px.
            if (isDoubleMode) {
                clSingleContainer.background = DrawableUtils.createStrokeDrawable(0,
                        getThemeColor(R.attr.design_greenFill, root.context, R.color.design_GRN900),
                        dpToPx(1, root.context).toInt(),
                        dpToPx(8, root.context))
                clDoubleContainer.background = DrawableUtils.createStrokeDrawable(0,
                        getThemeColor(R.attr.design_separatorLine, root.context, R.color.design_GRY300),
                        dpToPx(1, root.context).toInt(),
                        dpToPx(8, root.context))
            } else {
                clSingleContainer.background = DrawableUtils.createStrokeDrawable(0,
                        getThemeColor(R.attr.design_separatorLine, root.context, R.color.design_GRY300),
                        dpToPx(1, root.context).toInt(),
                        dpToPx(8, root.context))
                clDoubleContainer.background = DrawableUtils.createStrokeDrawable(0,
                        getThemeColor(R.attr.design_greenFill, root.context, R.color.design_GRN900),
                        dpToPx(1, root.context).toInt(),
                        dpToPx(8, root.context))
            }
            // Reports the tapped mode even when it matches the current one, so the handler is
            // called on every tap.
            clSingleContainer.setOnClickListener {
                confirmAction.changePositionMode(false)
                dismiss()
            }
            clDoubleContainer.setOnClickListener {
                confirmAction.changePositionMode(true)
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    // Converts a dp value to pixels using the given context's display metrics
    private fun dpToPx(value: Int, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics)

    companion object {
        const val DEFAULT_POSITION_MODE = 0
    }
}
