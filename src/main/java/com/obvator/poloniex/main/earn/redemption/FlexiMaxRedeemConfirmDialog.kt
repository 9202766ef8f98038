/*
 * A bottom sheet whose content comes from the FlexiMax redeem confirmation layout. The binding
 * kept in contentBinding lets callers fill its text views after the sheet is built.
 */
package com.obvator.poloniex.main.earn.redemption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutFlexiMaxRedeemConfirmDialogBinding

class FlexiMaxRedeemConfirmDialog(
    context: Context,
    title: String?,
    onClose: (() -> Unit)?,
    extraStyle: Int
) : BaseBottomSheet(context, title, onClose, extraStyle) {

    /**
     * This is assigned only in createContentView. Reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentBinding: LayoutFlexiMaxRedeemConfirmDialogBinding

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_flexi_max_redeem_confirm_dialog, null)
        contentBinding = LayoutFlexiMaxRedeemConfirmDialogBinding.bind(view)
        return view
    }
}
