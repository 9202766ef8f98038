package com.obvator.poloniex.main.nts.trade.openorder

import android.content.Context
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet

/**
 * The trade order screen's confirmation sheet: its caller sets the title and the confirm button.
 */
class TradeOrderConfirmSheet(context: Context) : BaseBottomSheet(context) {
    override fun createContentView(): View = View(context)
}
