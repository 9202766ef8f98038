/*
 * Writes form selections into a FutureTradeFormWidget. Each price-type picker stores LAST, INDEX
 * or MARK and rebuilds its take-profit or stop-loss info when a price is already typed. The
 * order-type switch resets inputs and visibility, then refreshes the widget's derived state. The
 * time-in-force pick stores the value. Every branch returns Unit.
 */
package app.futures.trade

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.TpSlInfo
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget

// 期货交易表单的回调：kind 决定处理止盈价格类型、止损价格类型、下单类型还是有效期（TIF）的选择
class TradeFormCallback(
    private val widget: FutureTradeFormWidget,
    private val kind: Int,
) : (Any, Any) -> Any {

    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                // 1. data 强转回了 CommonCheckboxAdapter.BaseData
                val data = p1 as com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter.BaseData

                // 2. int 强转回了 Int
                @Suppress("UNUSED_VARIABLE")
                val int = p2 as Int

                // 3. 选中项的文本
                val str = data.data as String?

                // 4. 显示止盈的价格类型
                widget.binding.takeProfitTriggerType.text = str

                // 5. 置 baseCurrency：最新价 LAST、指数价 INDEX，否则为标记价 MARK
                val resLatest = widget.context.getString(com.velrivex.design.R.string.latest)

                // Any text other than the two localized labels, a null selection included, falls
                // back to MARK; choosing the index label stores INDEX.
                widget.baseCurrency = when (str) {
                    resLatest -> "LAST"
                    widget.context.getString(com.velrivex.design.R.string.index) -> "INDEX"
                    else -> "MARK"
                }

                // 6. 当前填写的止盈价
                val currentText = widget.binding.takeProfitInput.currentText

                // 7. 已填写时按新的价格类型重建止盈信息
                if (currentText.isNotEmpty()) {
                    // The typed price is kept as is, with "-1" as the second field, the increase
                    // flag and baseCurrency as the price type; an empty input leaves the previous
                    // longTpSlInfo in place.
                    widget.longTpSlInfo = TpSlInfo(
                        currentText,
                        "-1",
                        "tp_sl_flag_increase",
                        widget.baseCurrency
                    )
                }
                return Unit
            }
            1 -> {
                // 1. data 强转回了 CommonCheckboxAdapter.BaseData
                val data = p1 as com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter.BaseData

                // The position is cast only so that a non-Int argument fails here; its value is
                // not used.
                @Suppress("UNUSED_VARIABLE")
                val int = p2 as Int

                // 3. 选中项的文本
                val str = data.data as String?

                // 4. 显示止损的价格类型
                widget.binding.stopLossTriggerType.text = str

                // 5. 置 buyUnit：最新价 LAST、指数价 INDEX，否则为标记价 MARK
                val resLatest = widget.context.getString(com.velrivex.design.R.string.latest)

                // Same label mapping as the take-profit branch, but stored in buyUnit.
                widget.buyUnit = when (str) {
                    resLatest -> "LAST"
                    widget.context.getString(com.velrivex.design.R.string.index) -> "INDEX"
                    else -> "MARK"
                }

                // 6. 当前填写的止损价
                val currentText = widget.binding.stopLossInput.currentText

                // 7. 已填写时按新的价格类型重建止损信息
                if (currentText.isNotEmpty()) {
                    // Mirrors the take-profit branch with the decline flag and buyUnit, writing
                    // tpSlInfo; an empty input keeps the old value.
                    widget.tpSlInfo = TpSlInfo(
                        currentText,
                        "-1",
                        "tp_sl_flag_decline",
                        widget.buyUnit
                    )
                }
                return Unit
            }
            2 -> {
                // 下单类型切换：1 限价、2 市价、3 条件单
                val newType = p1 as Int
                val textPrice = p2 as String

                widget.binding.orderTypeView.setOrderText(textPrice)

                // 恢复初始 UI
                widget.binding.amountSeekBar.updateProgress(0f, false)
                // The reset runs before the per-type branch so each type starts from a zero slider
                // and a fresh price display; a newType other than 1 to 3 gets only this reset and
                // the shared refresh at the end.
                widget.resetPriceDisplay()
                val priceView = widget.binding.priceInput
                val bboView = widget.binding.bboPriceInput
                val triggerPriceTv = widget.binding.triggerPriceInput
                when (newType) {
                    1 -> { // Limit
                        widget.defaultSliderStep = 1
                        widget.orderType = "LIMIT"
                        widget.binding.stopLossInput.currentText = ""
                        widget.binding.takeProfitInput.currentText = ""
                        triggerPriceTv.visibility = View.GONE
                        priceView.visibility = View.GONE
                        bboView.visibility = View.VISIBLE
                        bboView.setCurrentIsBBO(false)
                        widget.binding.marketPriceView.visibility = View.GONE
                        widget.binding.amountInput.setCurrentInput("")
                        widget.binding.amountInput.setQuantityValueForBuy("0")
                        widget.binding.triggerPriceInput.setCurrentText("")
                        widget.binding.priceInput.setCurrentText("")
                        // Prefills the limit price with the last trade price through
                        // MoneyFormatter, using 2 and 8 when contractInfo is null; nothing is
                        // filled when symbolPrice or its tradePrice is null.
                        if (!bboView.currentIsBBO) {
                            widget.symbolPrice?.tradePrice?.let { bboView.editText.setText(MoneyFormatter.format(widget.binding.root.context, it, widget.contractInfo?.contractPricePrecision() ?: 2, widget.contractInfo?.contractPricePrecision() ?: 8, false, true)) }
                        }

                    }
                    2 -> { // Market
                        widget.defaultSliderStep = 2
                        widget.orderType = "MARKET"
                        widget.binding.stopLossInput.currentText = ""
                        widget.binding.takeProfitInput.currentText = ""
                        triggerPriceTv.visibility = View.GONE
                        priceView.visibility = View.GONE
                        // Market orders hide all three price inputs and show only the market price
                        // view.
                        bboView.visibility = View.GONE
                        bboView.setCurrentIsBBO(false)
                        widget.binding.marketPriceView.visibility = View.VISIBLE
                        widget.binding.amountInput.setCurrentInput("")
                        widget.binding.amountInput.setQuantityValueForBuy("0")
                        widget.binding.triggerPriceInput.setCurrentText("")
                        widget.binding.priceInput.setCurrentText("")
                    }
                    3 -> { // Trigger
                        widget.defaultSliderStep = 3
                        // A trigger order takes its type from the price input's market flag: with
                        // marketPrice false it becomes LIMIT and the trade price is prefilled
                        // below; otherwise it becomes MARKET with no prefill.
                        widget.orderType = if (priceView.marketPrice) "MARKET" else "LIMIT"
                        // Unlike limit and market, this branch leaves the take-profit and
                        // stop-loss inputs as they are.
                        triggerPriceTv.visibility = View.VISIBLE
                        priceView.visibility = View.VISIBLE
                        bboView.visibility = View.GONE
                        bboView.setCurrentIsBBO(false)
                        widget.binding.marketPriceView.visibility = View.GONE
                        widget.binding.amountInput.setCurrentInput("")
                        widget.binding.amountInput.setQuantityValueForBuy("0")
                        widget.binding.triggerPriceInput.setCurrentText("")
                        widget.binding.priceInput.setCurrentText("")
                        if (!priceView.marketPrice) {
                            widget.symbolPrice?.tradePrice?.let { priceView.setCurrentText(it.toPlainString()) }
                        }
                    }
                }

                // Cached ask and bid prices are cleared so values from the previous order type are
                // not reused.
                widget.askPriceValue = null
                widget.bidPriceValue = null
                // Pending clear and cancel tasks are removed so they cannot run against the new
                // form state; pendingUpdate and lastInputTime are reset to match.
                widget.handler.removeCallbacks(widget.clearTask)
                widget.handler.removeCallbacks(widget.cancelTask)
                widget.pendingUpdate = false
                widget.lastInputTime = 0L
                // These refresh calls come after orderType and the inputs are set for the new
                // type.
                widget.updateAvailableAmounts()
                widget.scheduleRefresh(false)
                widget.updatePriceHint()
                return Unit
            }
            else -> {
                // 有效期（TIF）选择
                val data = p1 as com.obvator.poloniex.main.nts.trade.TIFType

                // updateOrderOptions runs after this assignment, so it sees the new value.
                widget.timeInForce = data.timeInForce

                widget.updateOrderOptions()

                return Unit
            }
        }
    }
}
