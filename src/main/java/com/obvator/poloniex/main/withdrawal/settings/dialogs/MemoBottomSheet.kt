/*
 * Bottom sheet whose body is one fixed memo message. Context, title, dismiss callback and gravity
 * go straight to BaseBottomSheet, and createContentView supplies the text view.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velrivex.design.R
import com.velrivex.design.widgets.BaseBottomSheet

class MemoBottomSheet(context: Context?, title: String?, onDismiss: (() -> Unit)?, gravity: Int) :
    BaseBottomSheet(context, title, onDismiss, gravity) {

    override fun createContentView(): View {
        // The layout's root view is the TextView itself
        val view = LayoutInflater.from(context).inflate(R.layout.design_dialog_content_text, null, false)
            ?: throw NullPointerException("rootView")
        return (view as TextView).apply {
            // The text comes from the app's string resources, while the layout comes from the
            // design library's R.
            text = context.getString(com.obvator.poloniex.R.string.memo_dialog_message)
        }
    }
}
