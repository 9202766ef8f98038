/*
 * Shows a warning message in a bottom-sheet dialog and passes its buttons on to two callbacks. The
 * sheet appears only when setMessage sets the text and then shows it. Confirm calls onConfirm but
 * leaves the sheet open, while every dismissal, including one from the dismiss button, reaches
 * onDismiss through the dialog's dismiss listener.
 */
package com.obvator.poloniex.main.transferbalances

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixrerex.nv.R
import com.obvator.poloniex.databinding.TransferWarningBinding
import com.obvator.poloniex.views.AppBottomSheetDialog

class TransferWarningBottomSheet(
    private val context: Context,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit
) {

    private val warningView = TransferWarningView(context)
    private val dialog = AppBottomSheetDialog(context)

    init {
        dialog.setContentView(warningView)

        // Looked up after setContentView, when the sheet container exists; if the lookup returns
        // null, nothing is recoloured.
        dialog.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))
        dialog.setOnDismissListener {
            onDismiss()
        }

        warningView.binding.confirmButton.setOnClickListener {
            onConfirm()
        }
        warningView.binding.dismissButton.setOnClickListener {
            dismiss()
        }
    }

    fun setMessage(messageText: String) {
        warningView.binding.message.text = messageText
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Inflates the warning layout, attaches it to itself and exposes the binding so the outer
     * class can reach the message and buttons.
     */
    class TransferWarningView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        val binding: TransferWarningBinding =
            TransferWarningBinding.inflate(LayoutInflater.from(context), this, true)

    }
}
