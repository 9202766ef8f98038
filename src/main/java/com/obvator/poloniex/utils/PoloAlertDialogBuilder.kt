/*
 * Builds alert dialogs whose window spans the full display width. Each dialog's content is an
 * empty relative layout that ignores touches while another window covers it.
 */
package com.obvator.poloniex.utils

import android.app.AlertDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

class PoloAlertDialogBuilder(context: Context) : AlertDialog.Builder(context, 0) {

    override fun create(): AlertDialog {
        val dialog = super.create()
        val window = dialog.window
        // Without a window, the dialog is returned as the base builder made it.
        if (window != null) {
            val bgView = RelativeLayout(context)
            bgView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Touches are discarded while another visible window obscures this one.
            bgView.filterTouchesWhenObscured = true
            dialog.setContentView(bgView)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // The width comes from the display metrics in pixels, while the height keeps the
            // window's current setting.
            window.setLayout(dm.widthPixels, window.attributes.height)
        }
        return dialog
    }
}
