/*
 * Builds a bottom-sheet dialog around the inflated margin-adjust layout and exposes its binding
 * plus open slots (onConfirm, maxAmount, defaultValue, listeners) that other code fills in. The
 * init block sets the content view, a transparent background, tap-outside cancelling, the close
 * button, the icon click handler and the window animation.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureAdjustPositionMarginBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import java.math.BigDecimal

class AdJustMarginSheet(val context: Context) {
    val dialog = ExpandableBottomSheetDialog(context)
    val binding: FutureAdjustPositionMarginBinding =
        FutureAdjustPositionMarginBinding.inflate(LayoutInflater.from(context))

    var marginListener: FuturesPositionActions? = null
    var onConfirm: ((symbol: String, posSide: String, amount: String, type: String) -> Unit)? =
        null
    var maxAmount: BigDecimal? = null
    var defaultValue: String? = null
    var leverageListener: AdjustMarginHandler? = null

    init {
        dialog.setContentView(binding.root)
        // The background is only changed when the dialog's bottom-sheet container is found; a null
        // lookup skips it.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            dialog.setBackgroundColorFromDialog(
                android.R.color.transparent, it
            )
        }
        dialog.setCanceledOnTouchOutside(true)
        // Hides the soft keyboard opened for the curPrice field when the sheet closes.
        dialog.setOnDismissListener {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.curPrice.windowToken, 0)
        }
        binding.ibClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.icon.setOnClickListener(AdjustMarginClickListener(this, dialog, 1))
        dialog.window?.setWindowAnimations(R.style.Design_Theme_future_adjust_margin_anim)
    }

    /**
     * Passes the listener straight to the dialog, which was given the keyboard-hiding dismiss
     * listener in init.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dialog.setOnDismissListener(listener)
    }

}
