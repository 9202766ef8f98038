/*
 * Shows a bottom sheet where the user picks whether profit and loss uses the mark price or the
 * latest price. Tapping either option rewrites the mutable markPrice property and redraws the two
 * check marks. Confirm calls onConfirm with the new value only when it differs from the value the
 * dialog opened with, then closes the sheet. The explanatory text is chosen once from that opening
 * value.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFuturesPnlTipBinding
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionCallback

class FuturesPnlTipDialog(
    context: Context,
    var markPrice: Boolean,
    onConfirm: FuturesPositionCallback
) {

    val dialog = ExpandableBottomSheetDialog(context)
    private val binding: DialogFuturesPnlTipBinding = DialogFuturesPnlTipBinding.inflate(
        LayoutInflater.from(context)
    ).also { dialog.setContentView(it.root) }

    init {
        // Clears the background colour of the sheet's container view, if the dialog has one.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        dialog.setCanceledOnTouchOutside(true)
        binding.close.setOnClickListener { dialog.dismiss() }
        dialog.window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.markPrice.setOnClickListener {
            markPrice = true
            updateCheckMarks()
        }
        binding.latestPrice.setOnClickListener {
            markPrice = false
            updateCheckMarks()
        }
        // Runs once before any tap, so the marks show the value passed in.
        updateCheckMarks()
        // Compares the current choice with the one the dialog was opened with
        binding.confirm.setOnClickListener {
            if (this.markPrice != markPrice) onConfirm.invoke(this.markPrice)
            dialog.dismiss()
        }
        // Here markPrice is the constructor parameter, so this text never changes after a tap.
        binding.content.text = context.getString(
            if (markPrice) R.string.futures_pnl_mark_price_tip
            else R.string.futures_pnl_last_price_tip
        )
    }

    /**
     * Exactly one of the two marks is visible at a time, following the property rather than the
     * constructor value.
     */
    fun updateCheckMarks() = with(binding) {
        checkMark.isVisible = this@FuturesPnlTipDialog.markPrice
        checkLatest.isVisible = !this@FuturesPnlTipDialog.markPrice
    }

}
