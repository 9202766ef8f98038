/*
 * Wraps an `ExpandableBottomSheetDialog` and sets it up fully at construction. It inflates the
 * content, makes the sheet container transparent, allows dismissal by touching outside, and wires
 * the close and OK buttons. Callers show or dismiss it through `dialog`.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FlexiMaxRedeemBottomSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

public class FlexiMaxEarnBottomSheet(
    context: Context,
) {
    public val dialog: ExpandableBottomSheetDialog = ExpandableBottomSheetDialog(context)

    init {
        FlexiMaxRedeemBottomSheetBinding.inflate(
            LayoutInflater.from(dialog.context)
        ).also {
            dialog.setContentView(it.root)
            // If the sheet container is not found, the background is left unchanged.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.apply {
                setBackgroundColorFromDialog(dialog, android.R.color.transparent, this)
            }

            dialog.setCanceledOnTouchOutside(true)
            with(ViewUtils) {
                it.ibClose.onClick(DialogDismissAction(dialog, 0))
                it.okButton.onClick(DialogDismissAction(dialog, 1))
            }
        }
    }
}
