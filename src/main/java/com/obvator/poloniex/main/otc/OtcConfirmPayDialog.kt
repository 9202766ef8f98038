/*
 * Builds a bottom-sheet dialog that asks the user to confirm a payment; the caller shows dialog
 * and gets onConfirmClicked only when the confirm button is tapped.
 */
package com.obvator.poloniex.main.otc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcConfirmPayBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class OtcConfirmPayDialog(
    context: Context,
    val onConfirmClicked: () -> Unit
) {

    val dialog = ExpandableBottomSheetDialog(context)
        .apply {
            val binding = DialogOtcConfirmPayBinding
                .inflate(LayoutInflater.from(context), null, false)
            setContentView(binding.root)
            // The sheet container is made transparent so the inflated layout's own background
            // shows; if the container is not found, this step is skipped.
            findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                setBackgroundColorFromDialog(android.R.color.transparent, bottomSheet)
            }

            ViewUtils.onClick(binding.btnConfirm) {
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the caller reacts; close and cancel only dismiss.
                dismiss()
                onConfirmClicked()
            }
            ViewUtils.onClick(binding.close) {
                dismiss()
            }
            ViewUtils.onClick(binding.btnCancel) {
                dismiss()
            }
        }

}
