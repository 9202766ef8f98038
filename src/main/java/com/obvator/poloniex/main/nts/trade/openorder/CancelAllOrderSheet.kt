/*
 * Shows the cancel-all-orders confirmation as a bottom sheet: the title, confirm action and type
 * go to the base sheet, and the body is a freshly inflated layout.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.DialogCancelAllOrderBinding

class CancelAllOrderSheet(
    context: Context,
    title: String,
    saveAction: () -> Unit,
    type: Int
) : BaseBottomSheet(context, title, saveAction, type) {
    override fun createContentView(): View {
        return DialogCancelAllOrderBinding.inflate(LayoutInflater.from(context)).root
    }
}
