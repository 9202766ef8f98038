/*
 * Handles a click by choosing one of several screen actions from an integer kind fixed at
 * construction, and holds three untyped references for it: target, extra and payload. Each branch
 * of onClick casts these three to the types it expects, so a kind paired with objects of other
 * types fails with a ClassCastException on click. Kinds 0 and 1 delete a news comment through a
 * list adapter and close its popup. Kind 2 deletes the root comment or offers report reasons, and
 * kind 3 checks a futures close-position form before building an order request. Kinds 4, 6 and 7
 * forward the click to adapter callbacks, kind 5 clears a payment field and redraws its row, and
 * any other kind goes to a view holder's item listener.
 */
package app.action

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ralvovo.ui.CallbackDispatcher

import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderProfit
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.FutureClosePositionSheetBinding
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.trade.position.ClosePositionSheet
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.main.newhome.navbutton.HomeButtonItem
import com.obvator.poloniex.main.newhome.navbutton.HomeNavButtonAdapter
import com.obvator.poloniex.main.nts.base.BaseAdapter
import com.obvator.poloniex.main.nts.base.BaseViewHolder
import com.obvator.poloniex.main.otc.features.adapter.AddPaymentMethodAdapter
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyAdapter
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyItem
import com.obvator.poloniex.widget.dialog.SingleSelectDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode


import timber.log.Timber

class MultiActionClickListener : View.OnClickListener {
    /**
     * The object whose action runs; its required type depends on kind, since onClick casts it
     * without a check.
     */
    val target: Any?
    val kind: Int
    /**
     * extra and payload are the data and helper objects for the chosen kind, for example the
     * comment and its PopupWindow for kinds 0 and 1; only the fallback branch passes payload on
     * without casting it, so only there may it be null.
     */
    val extra: Any?
    val payload: Any?

    constructor(dataList: NewsCommentReplyDetailFragment, itemList: PopupWindow, childrenList: DialogContentPopWindowBinding) {
        this.target = dataList
        this.kind = 2
        this.extra = childrenList
        this.payload = itemList
    }

    /**
     * Builds a listener with kind 8, which no when branch names, so clicks go to the fallback
     * branch that hands the adapter and currencyObj to the holder's item listener.
     */
    constructor(staticRef: BaseViewHolder<*, *>, visible: BaseAdapter<*, *>, arg1: Int, currencyObj: Any?) {
        this.target = staticRef
        this.kind = 8
        this.extra = visible
        this.payload = currencyObj
    }

    /**
     * General constructor; the caller must pair kind with objects of the types that kind's onClick
     * branch casts to.
     */
    constructor(target: Any?, kind: Int, extra: Any?, payload: Any?) {
        this.target = target
        this.kind = kind
        this.extra = extra
        this.payload = payload
    }

    // The kind selects which click action the target, extra and payload belong to
    override fun onClick(v: View?) {
        when (this.kind) {
            // Kinds 0 and 1 differ only in the adapter type: the comment list adapter versus the
            // reply list adapter.
            0 -> {
                val targetRef: NewsCommentListAdapter = this.target as NewsCommentListAdapter
                val extraRef: NewsCommentDetail = this.extra as NewsCommentDetail
                val payloadRef: PopupWindow = this.payload as PopupWindow
                targetRef.deleteCommentAction(extraRef)
                payloadRef.dismiss()
            }
            1 -> {
                val targetRef: NewsCommentReplyListAdapter = this.target as NewsCommentReplyListAdapter
                val extraRef: NewsCommentDetail = this.extra as NewsCommentDetail
                val payloadRef: PopupWindow = this.payload as PopupWindow
                targetRef.deleteCommentAction(extraRef)
                payloadRef.dismiss()
            }
            2 -> {
                val targetRef: NewsCommentReplyDetailFragment = this.target as NewsCommentReplyDetailFragment
                val extraRef: DialogContentPopWindowBinding = this.extra as DialogContentPopWindowBinding
                val payloadRef: PopupWindow = this.payload as PopupWindow
                // Reads the root comment from the view model's current state value; a null root
                // comment is handled like another user's comment and leads to the report dialog.
                val rootComment: NewsCommentDetail? = (targetRef.viewModel as NewsCommentReplyDetailViewModel).state.value.rootComment
                if (rootComment != null && rootComment.selfComment) {
                    (targetRef.viewModel as NewsCommentReplyDetailViewModel).deleteComment(rootComment.id)
                    payloadRef.dismiss()
                } else {
                    // Someone else's comment: offer the report reasons
                    val rootView: View = extraRef.root
                    val contextRef: Context = rootView.context
                    val currentPair: String = rootView.context.getString(R.string.select_report_title)
                    // The five report reasons are offered in this fixed order under the
                    // select_report_title heading.
                    val tempList = listOf(
                        rootView.context.getString(R.string.report_reason_1),
                        rootView.context.getString(R.string.report_reason_2),
                        rootView.context.getString(R.string.report_reason_3),
                        rootView.context.getString(R.string.report_reason_4),
                        rootView.context.getString(R.string.report_reason_5)
                    )
                    // The selection callback forwards the chosen string and index to
                    // CallbackDispatcher together with the popup binding and the value 8.
                    val thirdPair: (String, Int) -> Unit = { s, i -> CallbackDispatcher(extraRef, 8).invoke(s, i) }
                    SingleSelectDialog(
                        contextRef,
                        currentPair,
                        tempList,
                        null,
                        thirdPair
                    ).show()
                }
            }
            3 -> {
                val targetRef: ClosePositionSheet = this.target as ClosePositionSheet
                val extraRef: FuturePositionBean = this.extra as FuturePositionBean
                val payloadRef: KuMexInfo = this.payload as KuMexInfo
                // The size from resolveSize drives every check below; null or a value not above
                // zero skips them all and shows the qty_over_zero toast at the end.
                val successZero: BigDecimal? = targetRef.resolveSize(extraRef, payloadRef)
                val failMsgBlock: Context = targetRef.context
                val binding: FutureClosePositionSheetBinding = targetRef.binding
                if (successZero != null && successZero > BigDecimal.ZERO) {
                    val priceTypeView: TextView = binding.tvPriceType
                    val root: ConstraintLayout = binding.root
                    // Market mode is detected by comparing the price type label with the
                    // market_price string, so this check depends on the label's current text.
                    val isMarketMode: Boolean = priceTypeView.text.toString() == root.context.getString(R.string.market_price)
                    // With amount unit flag 1 the size is converted to lots by the contract value
                    val currentInputLot: BigDecimal = if (payloadRef.amountUnitFlag == 1) {
                        // Example: size 0.05 with ctVal 0.01 gives 5.00000000 lots, since the
                        // quotient keeps 8 decimals and rounds down; with any other flag the size
                        // is compared as it is.
                        successZero.divide(payloadRef.ctVal!!, 8, RoundingMode.DOWN)
                    } else {
                        successZero
                    }
                    Timber.d("currentInputLot=" + currentInputLot)
                    // The lot count is capped by marketMaxQty in market mode and by limitMaxQty
                    // otherwise; a missing cap counts as zero, so any positive lot count is then
                    // rejected.
                    if (isMarketMode && currentInputLot > (payloadRef.marketMaxQty ?: BigDecimal.ZERO)) {
                        val title: String = root.context.getString(
                            R.string.trigger_single_order_quantity_limit,
                            "${payloadRef.getAmountShowWithoutUnit(payloadRef.marketMaxQty, extraRef.markPx, true)}${root.getAmountUnitText("getContext(...)", payloadRef)}"
                        )
                        PoloToast.show(root.context, title, iconId = R.drawable.design_svg_polotoast_negative)
                    } else {
                        if (!isMarketMode && currentInputLot > (payloadRef.limitMaxQty ?: BigDecimal.ZERO)) {
                            val title: String = root.context.getString(
                                R.string.trigger_single_order_quantity_limit,
                                "${payloadRef.getAmountShowWithoutUnit(payloadRef.limitMaxQty, extraRef.markPx, true)}${root.getAmountUnitText("getContext(...)", payloadRef)}"
                            )
                            PoloToast.show(root.context, title, iconId = R.drawable.design_svg_polotoast_negative)
                        } else {
                            // The position quantity is taken as an absolute value, so positive and
                            // negative quantities are bounded the same way; a null qty becomes
                            // zero.
                            val sellQty: BigDecimal = (extraRef.qty ?: BigDecimal("0.0")).abs()
                            var sellQtyFix: BigDecimal = sellQty
                            if (payloadRef.amountUnitFlag == 1) {
                                // With flag 1 the position quantity is multiplied by ctVal so it
                                // matches the unit of the entered size; example: qty -10 and ctVal
                                // 0.01 give 0.10. A null ctVal uses the default "1".
                                val ctValFactor: BigDecimal = (payloadRef.ctVal?.stripTrailingZeros()).decimalOrDefault("1").abs()
                                sellQtyFix = sellQty * ctValFactor
                            }
                            // The smallest allowed amount comes from getAmountEnsureIncrement,
                            // with "1" passed as the default.
                            val minAmount: BigDecimal = (payloadRef.getAmountEnsureIncrement()).decimalOrDefault("1")
                            // The entered size must lie between minAmount and the whole position,
                            // and the toast shows both bounds; example: with the 0.10 position
                            // above, 0.2 is rejected.
                            if (successZero > sellQtyFix || successZero < minAmount) {
                                val title: String = failMsgBlock.getString(R.string.qty_range_tips, minAmount, sellQtyFix)
                                PoloToast.show(failMsgBlock, title, iconId = R.drawable.design_svg_polotoast_negative)
                            } else {
                                // A partial close has to be a whole multiple of the contract value
                                var remNumber: BigInteger = BigInteger.ZERO
                                // The multiple check runs only for a partial close with flag 1, so
                                // closing the whole position skips it. Example: 0.05 remainder
                                // 0.01 is 0.00, whose unscaled value is zero, so it passes; 0.055
                                // leaves 0.005, unscaled value 5, and the
                                // numeric_lot_multiplier_msg toast appears.
                                if (successZero < sellQtyFix && payloadRef.amountUnitFlag == 1) {
                                    val ctVal: BigDecimal = (payloadRef.ctVal).decimalOrDefault("1")
                                    remNumber = successZero.remainder(ctVal).unscaledValue()
                                }
                                if (remNumber != BigInteger.ZERO) {
                                    val title: String = failMsgBlock.getString(
                                        R.string.numeric_lot_multiplier_msg,
                                        (payloadRef.ctVal?.stripTrailingZeros()).decimalOrDefault("1")
                                    )
                                    PoloToast.show(failMsgBlock, title, iconId = R.drawable.design_svg_polotoast_negative)
                                } else {
                                    // The request's price comes from getPriceText, while the range
                                    // check below parses the price edit field, where an empty or
                                    // unparsable entry counts as zero.
                                    val stopPriceText: String? = targetRef.getPriceText()
                                    val priceInput: String = (binding.editPriceValue.text.toString()).ifEmptyDefault("0")
                                    val priceValue: BigDecimal = priceInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                                    // Market orders pass with any price below 1,000,000, including
                                    // zero; limit orders also need a price above zero, otherwise
                                    // the delegation_price_range_tips toast is shown.
                                    if ((isMarketMode || priceValue > BigDecimal.ZERO) && priceValue < BigDecimal(1000000)) {
                                        val entity = KuMexOrderRequestEntity()
                                        entity.symbol = extraRef.symbol
                                        entity.type = if (binding.tvPriceType.text.toString() == root.context.getString(R.string.market_price)
                                        ) "MARKET" else "LIMIT"
                                        entity.price = stopPriceText
                                        // The order side is SELL when the position's isBuyMore is
                                        // set and BUY otherwise.
                                        entity.side = if (extraRef.isBuyMore) "SELL" else "BUY"
                                        val orderLots: BigDecimal = if (payloadRef.amountUnitFlag == 1) {
                                            // Lots are computed again from the entered size with
                                            // the absolute ctVal, default "1", using the same
                                            // 8-decimal round-down as the cap check.
                                            successZero.divide((payloadRef.ctVal?.abs()).decimalOrDefault("1"), 8, RoundingMode.DOWN)
                                        } else {
                                            successZero
                                        }
                                        Timber.d("amount = " + orderLots)
                                        if (extraRef.posSide == "BOTH") {
                                            // reduceOnly is set here only for the BOTH position
                                            // side; other sides leave it unset by this code.
                                            entity.reduceOnly = true
                                        }
                                        entity.marginType = if (extraRef.isMarginCross) "CROSS" else "ISOLATED"
                                        // A null posSide is sent as "BOTH", but only an explicit
                                        // "BOTH" sets reduceOnly above.
                                        entity.posSide = extraRef.posSide ?: "BOTH"
                                        // The size is sent as a whole number: toBigInteger drops
                                        // any fraction, so 5.00000000 becomes "5" and 3.7 becomes
                                        // "3".
                                        entity.size = orderLots.toBigInteger().toString()
                                        // The request leaves this listener only through
                                        // onPlaceOrder; when that callback is null nothing is
                                        // placed.
                                        targetRef.onPlaceOrder?.invoke(entity)
                                    } else {
                                        val title: String = failMsgBlock.getString(R.string.delegation_price_range_tips, "0", "1,000,000")
                                        PoloToast.show(failMsgBlock, title, iconId = R.drawable.design_svg_polotoast_negative)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val title: String = failMsgBlock.getString(R.string.qty_over_zero)
                    PoloToast.show(failMsgBlock, title, iconId = R.drawable.design_svg_polotoast_negative)
                }
                // The click is reported to the tracker on every path of this branch, including
                // those that only show a toast.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val targetRef: WithdrawalCurrencyAdapter = this.target as WithdrawalCurrencyAdapter
                val extraRef: NewCurrency = this.extra as NewCurrency
                val payloadRef: WithdrawalCurrencyItem = this.payload as WithdrawalCurrencyItem
                // The adapter's listener takes the currency; canWithdraw stays on the row item.
                targetRef.itemClickListener(extraRef)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val targetRef: OtcPaymentModelField = this.target as OtcPaymentModelField
                val extraRef: AddPaymentMethodAdapter = this.extra as AddPaymentMethodAdapter
                val payloadRef: AddPaymentMethodAdapter.QrcodeTypeViewHolder = this.payload as AddPaymentMethodAdapter.QrcodeTypeViewHolder
                val localKind: Int = AddPaymentMethodAdapter.QrcodeTypeViewHolder.TYPE_NONE
                targetRef.value = null
                // The field's value is cleared first, then the holder's row at its current layout
                // position is redrawn so it shows the cleared field.
                extraRef.notifyItemChanged(payloadRef.layoutPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val targetRef: FuturesCTPnlAdapter = this.target as FuturesCTPnlAdapter
                val extraRef: FuturesTraderProfit = this.extra as FuturesTraderProfit
                val payloadRef: FuturesCTPnlAdapter.PnlItem = this.payload as FuturesCTPnlAdapter.PnlItem
                // clickAction is optional; the profit entry and the row item's value are passed
                // only when it is set, and the click is reported to the tracker either way.
                val at = targetRef.clickAction
                if (at != null) {
                    at.invoke(extraRef, payloadRef.value)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val targetRef: HomeNavButtonAdapter = this.target as HomeNavButtonAdapter
                val extraRef: HomeButtonItem = this.extra as HomeButtonItem
                val payloadRef: HomeNavButtonAdapter.ViewHolder = this.payload as HomeNavButtonAdapter.ViewHolder
                // adapterPosition is read at click time, so the callback gets the row's position
                // as it is when tapped rather than when the listener was built.
                targetRef.clickAction(extraRef, payloadRef.adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Fallback for kind 8 and any unlisted kind: the holder's optional
                // itemClickListener receives the adapter and the payload, which may be null.
                val targetRef: BaseViewHolder<*, *> = this.target as BaseViewHolder<*, *>
                val extraRef: BaseAdapter<*, *> = this.extra as BaseAdapter<*, *>
                val listener = targetRef.itemClickListener
                if (listener != null) {
                    listener.onItemClick(extraRef, this.payload)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
