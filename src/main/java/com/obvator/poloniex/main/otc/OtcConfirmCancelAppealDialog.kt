package com.obvator.poloniex.main.otc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcConfirmCancelBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

/**
 * A bottom-sheet dialog that asks the user to confirm cancelling an appeal. Confirm runs
 * onConfirmClicked and then dismisses the dialog, while close and cancel only dismiss it. It
 * reuses the cancel-trade layout, hides its checkbox and fills in the appeal title and text.
 */
class OtcConfirmCancelAppealDialog constructor(
    context: Context,
    val onConfirmClicked: () -> Unit
) {

    val dialog: ExpandableBottomSheetDialog

    init {
        val binding = DialogOtcConfirmCancelBinding.inflate(LayoutInflater.from(context))
        dialog = ExpandableBottomSheetDialog(context)
        with(binding) {
            val btnConfirm = this.btnConfirm
            // This flag is fixed at true, so the confirm button is always enabled. Nothing here
            // depends on the hidden checkbox.
            val isOpenedPayPassword = true

            dialog.setContentView(root)
            // The sheet container is looked up by the design library id; if it is not found, the
            // transparent background step is skipped.
            dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?.let { dialog.setBackgroundColorFromDialog(android.R.color.transparent, it) }

            title.setText(R.string.confirm_cancel_appeal_title)
            content.setText(R.string.confirm_cancel_appeal_content)
            confirmCheckBox.visibility = View.GONE
            btnConfirm.isEnabled = isOpenedPayPassword
            ViewUtils.onClick(btnConfirm) {
                // The callback runs before dismiss, so it still sees the dialog open.
                onConfirmClicked.invoke()
                dialog.dismiss()
            }

            ViewUtils.onClick(close) { dialog.dismiss() }
            ViewUtils.onClick(btnCancel) { dialog.dismiss() }
        }
    }
}
