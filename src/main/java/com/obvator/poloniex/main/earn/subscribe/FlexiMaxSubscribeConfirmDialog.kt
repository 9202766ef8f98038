/*
 * Confirmation bottom sheet for a subscription: the title, click callback and button count go
 * straight to BaseBottomSheet, and the content is the subscribe-confirm layout.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutFlexiMaxSubscribeConfirmDialogBinding

class FlexiMaxSubscribeConfirmDialog(context: Context, title: String?, onClick: (() -> Unit)? = null, buttonCount: Int) : BaseBottomSheet(context, title, onClick, buttonCount) {

    override fun createContentView(): View {
        // Inflated with no parent and left unattached; the root is handed back to the base sheet.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_flexi_max_subscribe_confirm_dialog, null, false)
        LayoutFlexiMaxSubscribeConfirmDialogBinding.bind(root)
        return root
    }
}
