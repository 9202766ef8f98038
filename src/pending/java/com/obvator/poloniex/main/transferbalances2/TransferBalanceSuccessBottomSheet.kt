/*
 * Wraps a circular bottom sheet dialog whose content is an inflated success view. Callers set the
 * text with showMessage, then call show and dismiss. Every dismissal of the dialog runs the
 * onDismiss callback.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.widgets.CircleBottomSheetDialog
import com.ixrerex.nv.R
import com.obvator.poloniex.databinding.TransferBalanceSuccessBinding

class TransferBalanceSuccessBottomSheet(context: Context, onDismiss: () -> Unit) {

    private val successView = TransferBalanceSuccessView(context)

    private val bottomSheet = CircleBottomSheetDialog(context).apply {
        setContentView(successView)
        // The sheet container is painted transparent, so only the success view's own background is
        // visible.
        findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        setOnDismissListener {
            onDismiss()
        }
    }

    fun dismiss() {
        bottomSheet.dismiss()
    }

    fun showMessage(message: String) {
        successView.binding.message.text = message
    }

    fun show() {
        bottomSheet.show()
    }

    class TransferBalanceSuccessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Inflated and attached to this frame at construction, so showMessage can write to it
         * right away.
         */
        val binding = TransferBalanceSuccessBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
