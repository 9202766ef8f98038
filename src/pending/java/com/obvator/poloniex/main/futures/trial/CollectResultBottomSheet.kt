/*
 * Shows a collect result, made of an icon, a title and a message, in a bottom sheet dialog whose
 * content is a CollectResultView. Callers set the public properties, call render() to copy them
 * into the bound views, and then call show(). Changing a property later has no visible effect
 * until render() runs again. Pressing OK runs onOkClick and then dismisses the dialog, which
 * reaches the constructor's onDismiss callback through the dismiss listener.
 */
package com.obvator.poloniex.main.futures.trial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.widgets.BottomSheetDialog
import com.ixrerex.nv.R
import com.obvator.poloniex.databinding.CollectResultBinding

class CollectResultBottomSheet(context: Context, onDismiss: () -> Unit) {

    private val resultView: CollectResultView = CollectResultView(context)
    private val dialog = BottomSheetDialog(context).apply {
        setContentView(resultView)
        // Looks up the sheet container by the design_bottom_sheet id from com.ixrerex.nv.R and
        // makes its background transparent. If no such view is found, nothing changes.
        findViewById<View>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        setOnDismissListener { onDismiss() }
    }

    var iconRes = com.obvator.poloniex.R.drawable.ic_success
    var title = ""
    var message = ""
    var onOkClick = {}

    init {
        resultView.binding.okButton.setOnClickListener {
            onOkClick()
            dismiss()
        }
    }

    fun show() = dialog.show()
    fun dismiss() = dialog.dismiss()

    fun render() {
        resultView.binding.apply {
            iconImage.setImageResource(iconRes)
            titleText.text = title
            messageText.text = message
        }
    }

    class CollectResultView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ): FrameLayout(context, attrs, defStyleAttr) {

        val binding: CollectResultBinding = CollectResultBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
