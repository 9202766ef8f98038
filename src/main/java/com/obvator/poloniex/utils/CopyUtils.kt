/*
 * Puts text on the system clipboard as plain text, then confirms with a short success toast. One
 * entry point takes a string under an empty label. The other copies a TextView's text as it stands
 * at the call, under a caller-given label.
 */
package com.obvator.poloniex.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

object CopyUtils {

    fun copyToClipboard(context: Context, text: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)

        PoloToast.showResource(
            context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
    }

    /**
     * As a member extension, this can be called only with CopyUtils in scope, for example inside
     * with(CopyUtils).
     */
    fun TextView.copyViewTextToClipboard(label: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, getText().toString())
        clipboard.setPrimaryClip(clip)

        PoloToast.showResource(
            context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
    }
}
