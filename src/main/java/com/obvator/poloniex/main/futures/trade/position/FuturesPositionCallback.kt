/*
 * Routes each value a single function-typed callback receives into the position controller's UI;
 * the index fixed at construction picks the branch, and p0 is cast to the type that branch
 * expects. Branches read and write state held on the controller: positionAdapter,
 * oneKeyCloseDialog, closePositionSheet, adjustMarginSheet, the loading dialog, shared preferences
 * and both view models. Some branches chain through new instances: 15 opens a ClosePositionSheet
 * whose onPlaceOrder is branch 13, and 13 sends request errors to branch 14, which dismisses that
 * sheet. Any index outside 0 to 19 falls into the final branch, which expects a margin-adjust
 * result.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import com.obvator.poloniex.extensions.setFutureCurrentSymbol
import com.obvator.poloniex.main.futures.trade.dialog.AdjustMarginLeverageDialog
import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog
import com.obvator.poloniex.main.futures.trade.order.ConsumerAdapter
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponClosePositionDialog
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal

/**
 * Shared callback for [FuturesPositionController]; [index] selects which event the received value belongs to.
 */
class FuturesPositionCallback(val controller: FuturesPositionController, val index: Int) : (Any?) -> Unit {
    /**
     * A value of the wrong type for the index throws ClassCastException at the cast; casts to
     * List, Pair or Triple do not check the type arguments, so a mismatch there only fails later,
     * where an element is used.
     */
    override fun invoke(p0: Any?) {
        when (index) {
            0 -> {
                val data = p0 as List<FuturePositionListItem>
                controller.run {
                    val adapter = positionAdapter
                    val oldData = adapter.items
                    // The diff must be computed before adapter.items is replaced, because it
                    // compares the old list with the new one. The items are then swapped before
                    // dispatching, so rows notified as changed bind from the new list.
                    val result = DiffUtil.calculateDiff(FuturePositionAdapter.DiffCallback(oldData, data))
                    adapter.items = data
                    result.dispatchUpdatesTo(adapter)
                    // The summary is refreshed only while oneKeyCloseDialog exists, and from the
                    // same list the adapter now holds.
                    oneKeyCloseDialog?.refreshSummary(data)
                }
            }
            1 -> {
                val data = p0 as List<FuturePositionBean>
                // If futureTradeController is null, the position list is dropped; otherwise its
                // binding is cast to FutureTradeControllerBinding before the list is handed to the
                // trade form.
                controller.futureTradeController?.let {
                    (it.binding as FutureTradeControllerBinding).viewTradeFormContainer.positionEntitys = data
                }
            }
            2 -> {
                // Branches 2 and 3 behave the same: a positive toast on success, otherwise a
                // negative toast with the received message.
                val data = p0 as Pair<Boolean, String?>
                controller.run {
                    if (data.first) {
                        PoloToast.show(binding.root.context, binding.root.context.getString(R.string.operation_success),
                            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                    } else {
                        // TextUtils.isEmpty is true for null as well as for "", so the !! below is
                        // reached only when the message is non-null and non-empty.
                        val message = if (TextUtils.isEmpty(data.second)) {
                            binding.root.context.getString(R.string.operation_failed)
                        } else {
                            data.second!!
                        }
                        PoloToast.show(binding.root.context, message,
                            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    }
                }
            }
            3 -> {
                val data = p0 as Pair<Boolean, String?>
                controller.run {
                    if (data.first) {
                        PoloToast.show(binding.root.context, binding.root.context.getString(R.string.operation_success),
                            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                    } else {
                        val message = if (TextUtils.isEmpty(data.second)) {
                            binding.root.context.getString(R.string.operation_failed)
                        } else {
                            data.second!!
                        }
                        PoloToast.show(binding.root.context, message,
                            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    }
                }
            }
            4 -> {
                // An empty message is replaced by the no_network text.
                val message = p0 as String
                controller.run {
                    PoloToast.show(binding.root.context, message.ifEmpty { binding.root.context.getString(R.string.no_network) }, PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative)
                }
            }
            5 -> {
                val isGuestMode = p0 as Boolean
                controller.run {
                    // A false value does nothing.
                    if (isGuestMode) {
                        val dialog = DisableFuturePromptDialog(binding.root.context)
                        dialog.show()
                    }
                }
            }
            6 -> {
                val data = p0 as Int
                // The count is passed on with a flag set only when it is zero: 0 gives (0, true)
                // and 3 gives (3, false). Nothing happens when closePositionAction is null.
                controller.closePositionAction?.invoke(Pair(data, data == 0))
            }
            7 -> {
                val data = p0 as Boolean
                controller.run {
                    // A false result shows no toast.
                    if (data) {
                        PoloToast.showResource(
                            binding.root.context, R.string.open_contract_success,
                            iconId = R.drawable.design_svg_polotoast_positive
                        )
                    }
                }
            }
            8 -> {
                val msg = p0 as String
                controller.run {
                    // Shows the fixed operation_failed text, not the received string.
                    PoloToast.showResource(
                        binding.root.context, R.string.operation_failed,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
            9 -> {
                val isOpen = p0 as Boolean
                controller.viewModel.run {
                    // The flag is set before updateOrderLiveData so that the refresh already
                    // filters with the new value.
                    filterBySymbol = isOpen
                    updateOrderLiveData()
                }
            }
            10 -> {
                val symbol = p0 as String
                // The symbol is switched only when it differs from the current one. If
                // futureTradeViewModel is null, the comparison is against null and so true;
                // setCurrentSymbol is then skipped by the safe call, but the symbol is still saved
                // to preferences.
                if (symbol != controller.futureTradeViewModel?.kuMexInfo?.symbol) {
                    controller.futureTradeViewModel?.setCurrentSymbol(symbol)
                    controller.sharedPreferences.setFutureCurrentSymbol(symbol)
                }
            }
            11 -> {
                val isMark = p0 as Boolean
                // The choice is persisted with apply, which writes in the background, and is then
                // pushed to the adapter.
                controller.sharedPreferences.edit().putBoolean("is_futures_position_mark_price", isMark).apply()
                controller.positionAdapter.run {
                    useMarkPrice = isMark
                    // A full rebind is used because the price shown in every row depends on
                    // useMarkPrice.
                    notifyDataSetChanged()
                }
            }
            12 -> {
                val levers = p0 as List<RiskLimitBean>
                controller.run {
                    // The arriving lever list ends the loading dialog shown while it was
                    // requested.
                    dismissLoadingDialog()
                    val dialogContext = binding.root.context
                    val kuMexInfo = currentKuMexInfo
                    // The lever range is (current lever, max lever): lever 5 with maxLever 20
                    // gives (5, 20). A missing lever gives a minimum of 1, and a symbol absent
                    // from kuMexInfoMap gives a maximum of 0.
                    val leverRange = Pair(
                        positionBean.lever?.toInt() ?: 1,
                        viewModel.kuMexInfoMap[positionBean.symbol]?.maxLever?.toInt() ?: 0
                    )
                    val markPx = positionBean.markPx
                    val marginCross = positionBean.isMarginCross
                    val posSide = positionBean.posSide ?: ""
                    // The liquidation text stays the empty placeholder unless liqPx is non-null
                    // and positive. A liqPx of 0 keeps the placeholder; a positive one is
                    // formatted with contractPricePrecision as both precision arguments and gets "
                    // USDT" appended.
                    var liq = context.getString(R.string.default_empty_data)
                    if (positionBean.liqPx != null) {
                        liq = if ((positionBean.liqPx ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
                            MoneyFormatter.formatCrypto(
                                context, positionBean.liqPx,
                                currentKuMexInfo.contractPricePrecision(), currentKuMexInfo.contractPricePrecision(), true, false
                            ) + " USDT"
                        } else {
                            context.getString(R.string.default_empty_data)
                        }
                    }
                    // Besides the lever data, the dialog gets two callbacks: one runs
                    // FuturesPositionActions with index 9, the other applies the chosen leverage
                    // with "CROSS" or "ISOLATED" derived from isMarginCross.
                    val adjustDialog = AdjustMarginLeverageDialog(
                        dialogContext,
                        kuMexInfo,
                        leverRange,
                        levers,
                        markPx,
                        marginCross,
                        posSide,
                        true,
                        liq,
                        { FuturesPositionActions(controller, 9)() },
                        // The dialog hands back the chosen leverage; side and margin mode are the position's.
                        { lever, _, _ ->
                            PositionTpSlLevelHandler(controller, 1)(posSide, if (marginCross) "CROSS" else "ISOLATED", lever)
                        }
                    )
                    adjustDialog.show()
                }
            }
            13 -> {
                val orderRequestEntity = p0 as KuMexOrderRequestEntity
                controller.run {
                    // Loading is shown before the request; success goes to ConsumerAdapter with
                    // index 6, and errors go through branch 14, which dismisses the loading dialog
                    // again.
                    showLoadingDialog(true)
                    val disposable = viewModel.futureRepository.requestOrder(orderRequestEntity.getStopMap())
                        .subscribe(ConsumerAdapter(this, 6), ConsumerAdapter(
                            FuturesPositionCallback(this, 14), 7
                        ))
                    // Adding the subscription to viewModel.disposables lets it be disposed
                    // together with the view model's other requests.
                    disposable.addTo(viewModel.disposables)
                }
            }
            14 -> {
                val error = p0 as Throwable
                controller.run {
                    // On error both the loading dialog and the open close-position sheet are
                    // closed; a toast follows only when the Throwable has a non-null message.
                    dismissLoadingDialog()
                    closePositionSheet?.dismiss()
                    error.message?.let {
                        PoloToast.show(context, it, iconId = R.drawable.design_svg_polotoast_negative)
                    }
                }
            }
            15 -> {
                val data = p0 as Triple<Boolean, FuturePositionBean, KuMexInfo?>
                controller.run {
                    if (data.first) {
                        // Trial positions get the coupon close dialog, whose result is handed,
                        // with the same triple, to FuturesPositionAction with index 0; all other
                        // positions load the contract list for their symbol, or for "" when it is
                        // null, and open the close sheet.
                        if (data.second.actType == "TRIAL") {
                            FutureCouponClosePositionDialog(binding.root.context) { FuturesPositionAction(0, this, data)(it) }.show()
                        } else {
                            viewModel.loadContractList(data.second.symbol ?: "")
                            val sheet = ClosePositionSheet(context)
                            // Without a KuMexInfo the sheet is shown without position data.
                            data.third?.let { sheet.setData(data.second, it) }
                            // Stored on the controller so that branches 14 and 17 can reach the
                            // sheet later.
                            closePositionSheet = sheet
                            // Placing an order from the sheet runs branch 13 with the request
                            // entity.
                            sheet.onPlaceOrder = FuturesPositionCallback(this, 13)
                            sheet.dialog.show()
                        }
                    } else {
                        PoloToast.showResource(
                            binding.root.context, R.string.operation_failed,
                            iconId = R.drawable.design_svg_polotoast_negative
                        )
                    }
                }
            }
            16 -> {
                val price = p0 as String
                controller.run {
                    // Nothing happens when no margin sheet is open.
                    adjustMarginSheet?.let { sheet ->
                        sheet.binding.run {
                            // The liquidation price is shown only when the current price field is
                            // non-empty and not zero: "0" shows defaultValue, "25" shows the
                            // received price plus " USDT". BigDecimal(String) throws
                            // NumberFormatException for non-numeric text.
                            if (curPrice.text.isNotEmpty() && BigDecimal(curPrice.text.toString()).compareTo(BigDecimal.ZERO) != 0) {
                                liqPrice.text = price + " USDT"
                            } else {
                                liqPrice.text = sheet.defaultValue
                            }
                        }
                    }
                }
            }
            17 -> {
                val pnlPrice = p0 as BigDecimal
                // The PnL price is ignored when no close sheet is open.
                controller.closePositionSheet?.pnlPrice = pnlPrice
            }
            18 -> {
                val result = p0 as Pair<Boolean, CharSequence>
                controller.run {
                    // Success reloads the position level; failure shows the received text, or the
                    // generic error when it is empty.
                    if (result.first) {
                        futureTradeViewModel?.loadPositionLevel()
                    } else {
                        PoloToast.show(
                            binding.root.context, result.second.ifEmpty {
                                binding.root.context.getString(R.string.generic_error_message)
                            } as String,
                            iconId = R.drawable.design_svg_polotoast_negative
                        )
                    }
                }
            }
            19 -> {
                val errorMessage = p0 as String
                controller.run {
                    PoloToast.show(
                        binding.root.context, errorMessage.ifEmpty {
                            binding.root.context.getString(R.string.no_network)
                        } as String,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
            else -> {
                // Reached for every index not matched above.
                val result = p0 as Pair<AdjustFutureIsoMarginBean, KuMexInfo?>
                controller.run {
                    // Only the types "ADD" and "REDUCE" produce a toast. The amount is formatted
                    // with exactly two decimals in sCcy, or in "USDT" when KuMexInfo is null,
                    // along with the displayed symbol.
                    val message = if (result.first.type == "ADD") {
                        context.getString(
                            R.string.add_ensure_tips, MoneyFormatter.format(
                                binding.root.context, result.first.amt, result.second?.sCcy ?: "USDT",
                                MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                                minDecimals = 2, maxDecimals = 2
                            ), result.second?.showSymbol(context)
                        )
                    } else if (result.first.type == "REDUCE") {
                        context.getString(
                            R.string.remove_ensure_tips, MoneyFormatter.format(
                                binding.root.context, result.first.amt, result.second?.sCcy ?: "USDT",
                                MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                                minDecimals = 2, maxDecimals = 2
                            ), result.second?.showSymbol(context)
                        )
                    } else {
                        null
                    }
                    if (message != null) {
                        PoloToast.show(context, message)
                    }
                    // The margin sheet is dismissed whatever the type, including types that showed
                    // no toast.
                    adjustMarginSheet?.dialog?.dismiss()
                }
            }
        }
    }
}
