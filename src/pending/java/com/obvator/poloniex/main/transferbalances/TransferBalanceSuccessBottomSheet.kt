/*
 * Shows a bottom-sheet dialog whose content is a TransferBalanceSuccessView, a FrameLayout that
 * holds the inflated success layout. setMessage writes into its message text. Unlike the selection
 * sheets, this one calls onDismiss on every dismissal.
 */
package com.obvator.poloniex.main.transferbalances

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixrerex.nv.R
import com.obvator.poloniex.databinding.TransferBalanceSuccessBinding
import com.obvator.poloniex.views.AppBottomSheetDialog

class TransferBalanceSuccessBottomSheet(context: Context, onDismiss: () -> Unit) {

    private val view = TransferBalanceSuccessView(context)
    private val dialog = AppBottomSheetDialog(context)

    fun setMessage(message: String) {
        view.binding.message.text = message
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    init {
        dialog.setContentView(view)
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }

        dialog.setOnDismissListener { onDismiss() }
    }

    class TransferBalanceSuccessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Inflating with attachToParent set to true adds the layout as this FrameLayout's child,
         * and binding keeps the reference that setMessage uses.
         */
        val binding = TransferBalanceSuccessBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
