package com.obvator.poloniex.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.obvator.poloniex.R

/**
 * Shows a short message in a [TradeCenterTipDialog] in the middle of the screen; the dialog closes
 * itself after a moment.
 */
object TradeCenterTipUtil {

    fun showTip(context: Context, text: String?) {
        val dialog = TradeCenterTipDialog(context, R.style.base_dialog)
        dialog.tipText = text
        dialog.handler = Handler(Looper.getMainLooper())
        dialog.show()
    }
}
