/*
 * Shows a bottom sheet reporting a transfer's success or failure, with an icon, a colored status
 * word and detail text supplied by the caller. onDismiss is handed to the base sheet as its
 * dismiss listener.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTransferResultBinding

class TransferResultDialog(
    context: Context, isSuccess: Boolean, content: SpannableString,
    private val onDismiss: () -> Unit
) :
    BaseBottomSheet(context, dismissListener = onDismiss) {
    // Set by createContentView(), which the base sheet calls while it is constructed.
    private lateinit var _binding: DialogTransferResultBinding

    /**
     * The binding is read here, so this block relies on the base sheet having already called
     * createContentView.
     */
    init {
        if (isSuccess) {
            _binding.ivState.setImageResource(R.drawable.design_ic_toast_success)
            _binding.tvState.text = context.getString(R.string.successful)
        } else {
            _binding.ivState.setImageResource(R.drawable.design_ic_toast_error)
            _binding.tvState.text = context.getString(R.string.failed)
            // Only the failure case gets a positive button, labelled with the cancel string, and
            // it just dismisses the sheet.
            positive(context.getString(R.string.cancel)) { dismiss() }
        }
        // If the theme lacks the attribute, the call yields null and the status text keeps its
        // layout color.
        context.getThemeColorOrNull(if (isSuccess) R.attr.design_greenLine
        else R.attr.design_redLine)?.let {
            _binding.tvState.setTextColor(it)
        }
        _binding.tvDetail.text = content
        _binding.ibClose.setOnClickListener {
            dismiss()
        }
    }

    override fun createContentView(): View {
        _binding = DialogTransferResultBinding.inflate(LayoutInflater.from(context))
        return _binding.root
    }
}
