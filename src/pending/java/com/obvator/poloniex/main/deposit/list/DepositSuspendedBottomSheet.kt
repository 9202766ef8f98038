/*
 * Shows a one-message bottom sheet: showTips writes the text into DepositSuspendedView and opens
 * the dialog, and the OK button or a touch outside closes it. The view and dialog are built once
 * at construction, so one instance can be shown again with new text.
 */
package com.obvator.poloniex.main.deposit.list

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrerex.nv.R
import com.cylabex.utils.view.setOnClickAction
import com.obvator.poloniex.views.BaseBottomSheetDialog

class DepositSuspendedBottomSheet(private val context: Context) {

    private val contentView = DepositSuspendedView(context)

    private val dialog = BaseBottomSheetDialog(context).apply {
        setContentView(contentView)
        findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent))
        setCanceledOnTouchOutside(true)
    }

    init {
        contentView.binding.viewOkButton.setOnClickAction {
            dismiss()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun provideContext(): Context {
        return context
    }

    fun showTips(tips: String) {
        contentView.binding.tipsView.text = tips
        dialog.show()
    }
}
