/*
 * Builds a bottom sheet that confirms releasing an OTC order, reusing the cancel-confirmation
 * layout with release texts. The confirm button follows the checkbox: checking enables it,
 * unchecking disables it, and a confirm tap dismisses the sheet and then calls onConfirmClicked.
 */
package com.obvator.poloniex.main.otc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcConfirmCancelBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class OtcConfirmReleaseDialog(
    context: Context,
    @JvmField val onConfirmClicked: () -> Unit
) {
    /**
     * The binding is declared before dialog so that dialog's initializer below finds it already
     * inflated; swapping the two declarations would leave binding null there.
     */
    private val binding: DialogOtcConfirmCancelBinding =
        DialogOtcConfirmCancelBinding.inflate(LayoutInflater.from(context))

    @JvmField val dialog = ExpandableBottomSheetDialog(context).apply {
        setContentView(binding.root)
        findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            setBackgroundColorFromDialog(android.R.color.transparent, bottomSheet)
        }
        // The shared layout's texts are overwritten here with release-specific strings.
        binding.title.setText(R.string.otc_confirm_release_title)
        binding.content.setText(R.string.otc_confirm_release_content)
        binding.confirmCheckBox.setText(R.string.otc_confirm_release_check)
        ViewUtils.onClick(binding.btnConfirm) {
            dismiss()
            onConfirmClicked()
        }
        ViewUtils.onClick(binding.close) {
            dismiss()
        }
        ViewUtils.onClick(binding.btnCancel) {
            dismiss()
        }

        binding.confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirm.isEnabled = isChecked
        }
    }
}
