/*
 * Builds a bottom-sheet confirmation dialog from an inflated layout and exposes it as dialog for
 * the caller to show. The constructor does all the wiring. Title and content replace the layout
 * text only when non-null. Each of the three buttons dismisses the dialog, and confirm runs
 * onConfirmClicked first.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogConfirmCancelBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class ConfirmCancelDialog(
    context: Context,
    title: String?,
    content: String?,
    val onConfirmClicked: () -> Unit
) {

    val dialog: ExpandableBottomSheetDialog

    init {
        val binding = DialogConfirmCancelBinding.inflate(LayoutInflater.from(context), null, false)
        dialog = ExpandableBottomSheetDialog(context).also {
            it.setContentView(binding.root)
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            // The sheet container is looked up after setContentView; if it is absent, the
            // transparent background step is skipped.
            bottomSheet?.let { sheet -> it.setBackgroundColorFromDialog(android.R.color.transparent, sheet) }
        }
        title?.let { binding.title.text = it }
        content?.let { binding.content.text = it }
        ViewUtils.onClick(binding.btnConfirm) {
            onConfirmClicked.invoke()
            dialog.dismiss()
        }
        ViewUtils.onClick(binding.close) {
            dialog.dismiss()
        }
        ViewUtils.onClick(binding.btnCancel) {
            dialog.dismiss()
        }
    }
}
