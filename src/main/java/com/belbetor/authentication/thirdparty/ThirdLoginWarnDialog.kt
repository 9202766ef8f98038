/*
 * Builds a bottom sheet dialog from the third-login warning layout at construction, and the caller
 * shows it through the dialog field. Both the confirm and close buttons only dismiss it.
 */
package com.belbetor.authentication.thirdparty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.DialogThirdLoginWarnBinding

class ThirdLoginWarnDialog(context: Context) {
    val dialog: ExpandableBottomSheetDialog

    init {
        val binding: DialogThirdLoginWarnBinding =
            DialogThirdLoginWarnBinding.inflate(LayoutInflater.from(context))
        dialog = ExpandableBottomSheetDialog(context).apply {
            setContentView(binding.root)
            // The sheet container is looked up by the design library's id. If it is absent, the
            // background stays unchanged.
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                setBackgroundColorFromDialog(android.R.color.transparent, it)
            }
        }

        with(ViewUtils) {
            binding.confirmButton.onClick {
                dialog.dismiss()
            }
            binding.closeButton.onClick {
                dialog.dismiss()
            }
        }
    }

}
