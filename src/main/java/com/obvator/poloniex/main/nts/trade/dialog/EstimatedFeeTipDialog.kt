/*
 * Supplies a static estimated-fee info view as the content of a shared bottom sheet, passing the
 * title, action and drawable unchanged to the base class.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.DialogEstimatedFeeInfoBinding

class EstimatedFeeTipDialog(
    context: Context,
    title: String,
    action: () -> Unit,
    drawable: Int
) : BaseBottomSheet(context, title, action, drawable) {

    override fun createContentView(): View {
        return DialogEstimatedFeeInfoBinding.inflate(LayoutInflater.from(context))
            .root
    }
}
