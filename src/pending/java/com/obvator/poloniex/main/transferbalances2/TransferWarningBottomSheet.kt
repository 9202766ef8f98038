/*
 * Wraps a bottom sheet that shows a transfer warning with confirm and dismiss buttons and reports
 * back through the two constructor callbacks. showMessage sets the text and opens the dialog. The
 * confirm button calls onConfirm without closing the sheet, while the dismiss button closes it.
 * Every close of the dialog runs onDismiss through the dismiss listener, including a dismiss()
 * called by the owner after confirming.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixrerex.nv.R
import com.obvator.poloniex.databinding.TransferWarningBinding
import com.obvator.poloniex.views.BaseBottomSheetDialog

class TransferWarningBottomSheet(private val context: Context,
                                 val onConfirm: (() -> Unit),
                                 val onDismiss: (() -> Unit)) {

    private val warningView = TransferWarningView(context)

    private val dialog = BaseBottomSheetDialog(context).apply {
        setContentView(warningView)
        findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent))
        setOnDismissListener(::onDialogDismiss)
    }

    init {
        warningView.binding.confirmButton.setOnClickListener(::onConfirmClick)
        warningView.binding.dismissButton.setOnClickListener(::onDismissClick)
    }

    /**
     * Leaves the dialog open; the owner must call dismiss() if confirming should close the sheet.
     */
    private fun onConfirmClick(view: View) {
        onConfirm()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Registered as the dialog's dismiss listener, so any dismissal of the dialog reaches
     * onDismiss, not only the dismiss button.
     */
    private fun onDialogDismiss(di: DialogInterface?) {
        onDismiss()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun showMessage(messageText: String) {
        warningView.binding.messageText.text = messageText
        dialog.show()
    }

    class TransferWarningView @JvmOverloads constructor(
            context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Inflates with this FrameLayout as the attached parent, so the layout's root becomes its
         * child and binding stays valid for the view's lifetime.
         */
        val binding: TransferWarningBinding = TransferWarningBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
