/*
 * Runs one of several trade-form follow-up actions as a no-argument function. The kind index fixed
 * at construction picks the action, and every input is read from the shared form widget. Kinds 0,
 * 3 and 4 log an analytics event and then open an explanation dialog or sheet. Kinds 1 and 2
 * submit the order directly, and any other value opens the widget's optional checkbox bottom
 * sheet.
 */
package app.trade.confirm

import com.velrivex.design.R
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.main.nts.trade.dialog.EstimatedFeeTipDialog
import com.obvator.poloniex.main.nts.trade.dialog.TradeTypeInfoDialog
import com.obvator.poloniex.main.nts.trade.util.TradePageConstant
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import com.belbetor.common.analytics.DataAnalysis
import draveRel.SheetButtonClickListener

/**
 * An instance can be handed out as a callback. The click listener passes kinds 1 and 2 to the
 * over-price dialog, so confirming that dialog submits the order for the buy or sell side.
 */
class SpotTradeFormAction(
    private val widget: SpotTradeFormWidget,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Margin is reported whenever auto-borrow is checked, and the same flag makes the
                // dialog below get mode 2 instead of 1.
                val productType = if (widget.autoBorrowChecked) {
                    "margin"
                } else {
                    "spot"
                }
                DataAnalysis.trackEvent(
                    "app_TradingPage_explanation_click",
                    mapOf(
                        "product" to productType,
                        "orderType" to TradePageConstant.orderTypeLabel(widget.orderType),
                    )
                )
                TradeTypeInfoDialog(
                    widget.binding.root.context,
                    widget.orderType,
                    if (widget.autoBorrowChecked) 2 else 1
                ).bottomSheet.show()
            }

            1 -> {
                widget.submitOrder()
            }

            2 -> {
                widget.submitOrder()
            }

            3 -> {
                // dataType is "1" for the buy side and "2" for the sell side; kind 4 reuses this
                // event name with "3".
                DataAnalysis.trackEvent("app_spotTradingPage_dataExplanation_click", mapOf(
                    "dataType" to if (widget.tradeSide) "1" else "2",
                    "orderType" to TradePageConstant.orderTypeLabel(widget.orderType),
                ))
                val desc = if (widget.tradeSide) R.string.can_buy_tip else R.string.can_sell_tip
                val title = if (widget.tradeSide) R.string.can_buy else R.string.can_sell
                SimpleTextDialog(
                    widget.binding.root.context,
                    widget.binding.root.context.getString(title),
                    widget.binding.root.context.getString(desc)
                ).showDialog()
            }

            4 -> {
                DataAnalysis.trackEvent("app_spotTradingPage_dataExplanation_click", mapOf(
                    "dataType" to "3",
                    "orderType" to TradePageConstant.orderTypeLabel(widget.orderType),
                ))
                val context = widget.binding.root.context
                val sheet: BaseBottomSheet = EstimatedFeeTipDialog(
                    context,
                    context.getString(R.string.estimated_fee)
                )
                sheet.setButton(
                    context.getString(com.velrivex.apipolo.R.string.i_understand),
                    SheetButtonClickListener(sheet, 0)
                )
                sheet.showDialog()
            }

            else -> {
                // Does nothing when the widget holds no checkbox sheet.
                widget.checkBoxBottomSheet?.show()
            }
        }
    }
}
