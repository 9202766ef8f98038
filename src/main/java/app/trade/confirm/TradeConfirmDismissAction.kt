/*
 * Two callbacks for trade confirmation dialogs. Each asks the form widget to place the confirmed
 * item with the flag true, then closes the dialog it was called with. They differ only in the
 * dialog type they accept.
 */
package app.trade.confirm

import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmDialog
import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmItem
import com.obvator.poloniex.main.nts.trade.dialog.TrailingStopTradeConfirmDialog
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget

class TradeConfirmDismissAction(
    private val widget: SpotTradeFormWidget,
    private val item: TradeConfirmItem
) : (TradeConfirmDialog) -> Unit {
    override fun invoke(dialog: TradeConfirmDialog) {
        // If placeOrderAction is null, no order is placed, but the dialog still closes.
        widget.placeOrderAction?.invoke(item, true)
        dialog.dismiss()
    }
}

class TrailingStopTradeConfirmDismissAction(
    private val widget: SpotTradeFormWidget,
    private val item: TradeConfirmItem
) : (TrailingStopTradeConfirmDialog) -> Unit {
    override fun invoke(dialog: TrailingStopTradeConfirmDialog) {
        widget.placeOrderAction?.invoke(item, true)
        dialog.dismiss()
    }
}
