/*
 * Builds a bottom sheet offering close, bind and register choices, and reports the account choice
 * through the AccountAction callback after dismissing the sheet. All inflation and wiring happen
 * in the constructor, so callers only need to show bottomSheet.
 */
package com.belbetor.authentication.thirdparty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.belbetor.authentication.databinding.DialogRegLoginAccountBinding
import com.belbetor.authentication.login.AccountAction

class RegLoginAccountDialog(context: Context,confirmClicked: AccountAction) {
    val confirmListener = confirmClicked
    val bottomSheet: ExpandableBottomSheetDialog
    init {
        val binding = DialogRegLoginAccountBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        bottomSheet = ExpandableBottomSheetDialog(context)
        bottomSheet.setContentView(binding.root)
        // The sheet container gets a transparent background; if no view has this id, the step is
        // skipped.
        bottomSheet.findViewById<View>(com.belbetor.authentication.R.id.design_bottom_sheet)?.apply {
            bottomSheet.setBackgroundColorFromDialog(android.R.color.transparent, this)
        }
        // Closing only dismisses, so the listener is never called for this choice.
        ViewUtils.onClick(binding.closeButton) {
            bottomSheet.dismiss()
        }
        // Bind and register dismiss the sheet, then notify the listener.
        ViewUtils.onClick(binding.bindButton) {
            bottomSheet.dismiss()
            confirmListener.invoke(true)
        }
        // Register passes false where bind passes true, letting one callback tell the choices
        // apart.
        ViewUtils.onClick(binding.regButton) {
            bottomSheet.dismiss()
            confirmListener.invoke(false)
        }
    }
}
