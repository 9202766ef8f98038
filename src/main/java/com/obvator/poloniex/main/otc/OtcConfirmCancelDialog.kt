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
 * A bottom-sheet confirmation for cancelling OTC trades. The confirm button is enabled only while
 * the checkbox is ticked. isCancelAll picks the message: the plain cancel text with no warning, or
 * a text showing the remaining count with the warning shown. Confirm calls onConfirmClicked, then
 * dismisses.
 */
class OtcConfirmCancelDialog(
    context: Context,
    lastCount: Int,
    isCancelAll: Boolean,
    val onConfirmClicked: () -> Unit
) {
    /**
     * Both are public so callers can show or dismiss the dialog themselves.
     */
    val binding: DialogOtcConfirmCancelBinding = DialogOtcConfirmCancelBinding.inflate(LayoutInflater.from(context))
    val dialog: ExpandableBottomSheetDialog = ExpandableBottomSheetDialog(context)

    init {
        with(binding) {
            val content = this.content
            val warning = this.warning

            dialog.setContentView(root)
            dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?.let { dialog.setBackgroundColorFromDialog(android.R.color.transparent, it) }

            ViewUtils.onClick(btnConfirm) {
                onConfirmClicked.invoke()
                dialog.dismiss()
            }
            ViewUtils.onClick(close) { dialog.dismiss() }
            ViewUtils.onClick(btnCancel) { dialog.dismiss() }

            // Each checkbox change sets the confirm button's enabled state, so confirm works only
            // while the box is ticked.
            confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
                btnConfirm.isEnabled = isChecked
            }

            if(isCancelAll){
                content.text = context.getString(R.string.confirm_cancel_trade_content)
                warning.visibility = View.GONE
            } else{
                // A negative lastCount means unknown and shows the empty-data placeholder. For
                // example, -1 gives that placeholder, while 3 gives "3".
                val countStr = if(lastCount < 0) {
                    context.getString(R.string.default_empty_data)
                } else {
                    lastCount.toString()
                }
                content.text = context.getString(R.string.confirm_cancel_trade_content_last, countStr)
                warning.visibility = View.VISIBLE
            }
        }
    }
}
