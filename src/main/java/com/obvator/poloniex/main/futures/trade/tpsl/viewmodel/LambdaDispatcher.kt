/*
 * Routes many small UI callbacks through one Function1 object. The constructor fixes an integer
 * case id plus two captured values, and invoke casts those values and its single argument to the
 * types that case expects before acting. Most cases act by side effect: they update a view model's
 * state or event field, call a repository, navigate or dismiss a sheet, then return Unit. Cases 5,
 * 6, 9, 16, 17 and 20 instead return a computed value, such as a navigation result, a candle line
 * or a copied UI state, so callers of those ids must use what comes back. A caller that pairs an
 * id with an owner, capture or argument of another type gets a ClassCastException when the
 * callback fires.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import com.obvator.poloniex.main.strategy.create.StrategyCreateViewModel
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.obvator.poloniex.R
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlCallback
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlProvider
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponClosePositionDialog
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponPlaceOrderConfirmDialog
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.newhome.search.HomeSearchController
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markettrades.DispatchConsumer
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesViewModel
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback2
import com.obvator.poloniex.main.nts.trade.dialog.MarginRadioDialog
import com.obvator.poloniex.main.nts.trade.more.SpotTradeMoreDialogViewModel
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderCallback
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.nts.transfer2.TransferViewModel
import com.obvator.poloniex.main.otc.OtcPayWayDialog
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotViewModel
import com.obvator.poloniex.main.strategy.create.StrategyCreateFragment
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationViewModel
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.update

/**
 * Shared callback: [caseId] selects the action, [owner] and [capture] are the values it closes over.
 */
class LambdaDispatcher(val caseId: Int, val owner: Any?, val capture: Any?) : Function1<Any?, Any?> {

    /**
     * Dispatches on caseId. Cases without an early return fall through to the final return of
     * Unit, and an id that matches no branch does nothing and also returns Unit.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val vm = owner as FutureAllPositionTpSlViewModel
                val cb = capture as AllPositionTpSlCallback
                val entity = arg as VoidEntity
                // The state update clears only showLoading and leaves every other field at its
                // current value. It happens before the callback, so anything the callback reads
                // already sees loading off.
                vm.mutableState.update { value ->
                    value.copy(showLoading = false)
                }
                cb()
            }
            1 -> {
                val vm = owner as FuturePartPositionTpSlViewModel
                val cb = capture as PartPositionTpSlProvider
                val message = arg as String
                // Same order as case 0: loading is cleared in the state flow first, then the
                // provider is invoked.
                vm.mutableState.update { value ->
                    value.copy(showLoading = false)
                }
                cb()
            }
            2 -> {
                val controller = owner as FutureCouponPlaceOrderFragment
                val params = capture as FutureCouponPlaceOrderConfirmDialog.FutureCouponPlaceOrderParams
                val dialog = arg as FutureCouponPlaceOrderConfirmDialog
                // Only leverage, converted to a string, and side are taken from the params
                // captured when the callback was built.
                controller.viewModel.placeOrder(
                    leverage = params.leverage.toString(),
                    side = params.side
                )
            }
            3 -> {
                val vm = owner as NTSFavoriteViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // first is true when the rule has at least one custom price, and a null custom,
                // priceInfo or prices counts as zero. For example, two prices give (true, symbol)
                // and a missing list gives (false, symbol). Named arguments put symbol in second
                // even though it is written first.
                vm.openEvent.value = Pair(
                    second = symbol,
                    first = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
                )
            }
            4 -> {
                val vm = owner as NTSMarketViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // Same pair as case 3, computed from the rule's custom prices, but posted to this
                // view model's eventFive.
                vm.eventFive.value = Pair(
                    second = symbol,
                    first = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
                )
            }
            5 -> {
                val controller = owner as HomeSearchController
                val uri = capture as Uri
                val text = arg as String
                // The result of handleInternalUri is returned in place of Unit.
                return controller.navigationManager.handleInternalUri(uri)
            }
            6 -> {
                val controller = owner as HomeSearchController
                val link = capture as String
                val text = arg as String
                // The link arrives as a string and is parsed into a Uri each time the callback
                // fires; the handler's result is returned.
                return controller.navigationManager.handleInternalUri(Uri.parse(link))
            }
            7 -> {
                val controller = owner as FutureMarketCandleController
                val bean = capture as FuturePositionBean
                val dialog = arg as FutureCouponClosePositionDialog
                // The position closed is the bean captured when the callback was built, so it is
                // fixed at creation time whatever the dialog shows.
                controller.viewModel.closePosition(bean)
            }
            8 -> {
                val controller = owner as FuturesMarketDetailController
                val bean = capture as FuturePositionBean
                val dialog = arg as FutureCouponClosePositionDialog
                // Same as case 7, but it goes through the detail controller's view model.
                controller.viewModel.closePosition(bean)
            }
            9 -> {
                val type = owner as FuturesIntervalType
                val vm = capture as FuturesMarketDetailViewModel
                val data = arg as List<*>
                // Only the first row of the payload is converted. first() throws
                // NoSuchElementException on an empty list, and that row must be a list of strings.
                // The interval is the captured type's remote value.
                val candle = CandleStickData.convertFromFutureWsData(
                    data = data.first() as List<String>,
                    intervalType = type.futuresRemote.valueRemote
                )
                // The contract info is read when the message arrives, not when the callback was
                // built.
                return candle.toCandleStickLine(vm.contractInfo.value)
            }
            10 -> {
                val active = owner as List<String>?
                val controller = capture as NTSMarketCandleController
                val selectedIds = arg as String
                // When active holds "3", the value saved under "order_show_type" is selectedIds
                // with ",3" appended (this dialog does not offer type 3), and
                // controller.orderShowType below keeps that same value. So the stored
                // preference and the in-memory selection match.
                val orderShowType = if (active?.contains("3") == true) {
                    "$selectedIds,3"
                } else {
                    selectedIds
                }
                // apply writes the preference in the background, while the controller field is set
                // right after. The chart update below therefore uses the new value at once.
                controller.sharedPrefs.edit().putString("order_show_type", orderShowType)
                    .apply()
                controller.orderShowType = orderShowType
                // The adapter gets the stored value with an empty-string fallback for null, coinid
                // "spot" and the controller's current orders, with updateData left null.
                controller.chartAdapter.updateOrders(
                    coinid = "spot",
                    orderShowType = controller.orderShowType ?: "",
                    buySellData = controller.orders,
                    updateData = null
                )
                // invalidate redraws the chart so the new order filter shows without waiting for
                // the next data change.
                controller.binding.candleStickChart.invalidate()
            }
            11 -> {
                val active = owner as List<String>?
                val controller = capture as NTSMarketDetailController
                val selectedIds = arg as String
                // Same rule as the spot candle case. The persisted value gets ",3" only when
                // active contains "3"; the controller field receives the same value.
                val orderShowType = if (active?.contains("3") == true) {
                    "$selectedIds,3"
                } else {
                    selectedIds
                }
                controller.sharedPrefs.edit().putString("order_show_type", orderShowType)
                    .apply()
                controller.orderShowType = orderShowType
                // Mirrors case 10, but uses this controller's candleStickAdapter and
                // orderEntities.
                controller.candleStickAdapter.updateOrders(
                    coinid = "spot",
                    orderShowType = controller.orderShowType ?: "",
                    buySellData = controller.orderEntities,
                    updateData = null
                )
                controller.binding.candleStickChart.invalidate()
            }
            // Case 12 (recent deals of a futures symbol, then their live stream) stood for another
            // version of FuturesMarketTradesViewModel with a deal-stream repository; it is left out.
            13 -> {
                val cb = owner as TradeNtsCallback2
                val dialog = capture as MarginRadioDialog
                val view = arg as View
                // The callback runs before the sheet is dismissed.
                cb.invoke()
                dialog.dismissSheet()
            }
            14 -> {
                val vm = owner as SpotTradeMoreDialogViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // Same rule-to-pair mapping as cases 3 and 4, posted to loginEvent here.
                vm.loginEvent.value = Pair(
                    second = symbol,
                    first = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
                )
            }
            15 -> {
                val controller = owner as TradeOrderController
                val sheet = capture as BaseBottomSheet
                val view = arg as View
                // Collects each symbol once in first-seen order. For example, open orders on A, B,
                // A give [A, B].
                val orders = ArrayList<String>()
                // With no open orders no request is sent, but the sheet is still dismissed at the
                // end.
                if (controller.openOrderAdapter.orders.isNotEmpty()) {
                    controller.openOrderAdapter.orders.forEach {
                        if (!orders.contains(it.symbol)) {
                            orders.add(it.symbol)
                        }
                    }
                    // The body is built from the selected tab and the distinct symbols, and its
                    // orderType then picks the branch.
                    val cancel = CancelAllOrderBody(controller.viewModel.selectedTab, orders)
                    val vm = controller.viewModel
                    val disposables = vm.disposables
                    val repository = vm.tradeRepository
                    // Type 1 cancels plain orders, type 2 stop orders, anything else trailing stops.
                    when (cancel.orderType) {
                        1 -> {
                            // Each subscribe pairs a success consumer with an error consumer, each
                            // routed through DispatchConsumer under its own id. addTo puts the
                            // subscription in the view model's disposables, so clearing them
                            // disposes the pending request.
                            repository.cancelAllOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(14, TradeOrderCallback(vm, 13)),
                                    DispatchConsumer(15, TradeOrderCallback(vm, 14))
                                )
                                .addTo(disposables)
                        }
                        2 -> {
                            // Narrows orderTypes to the two stop kinds before the request is made.
                            cancel.orderTypes = listOf("STOP_LIMIT", "STOP")
                            repository.cancelAllOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(12, TradeOrderCallback(vm, 9)),
                                    DispatchConsumer(13, TradeOrderCallback(vm, 12))
                                )
                                .addTo(disposables)
                        }
                        else -> {
                            // The fallback branch takes every orderType other than 1 and 2 and
                            // sets the two trailing kinds.
                            cancel.orderTypes = listOf("TRAILING_STOP", "TRAILING_STOP_LIMIT")
                            repository.cancelAllOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(16, TradeOrderCallback(vm, 15)),
                                    DispatchConsumer(11, TradeOrderCallback(vm, 10))
                                )
                                .addTo(disposables)
                        }
                    }
                }
                // Runs on every path, including when there were no orders to cancel.
                sheet.dismissSheet()
            }
            16 -> {
                val from = owner as BalanceType
                val to = capture as BalanceType
                val state = arg as TransferViewModel.UiState
                // Nothing is written here. The caller must apply the returned copy, whose accounts
                // pair is (from, to) in the order they were captured.
                return state.copy(accounts = Pair(from, to))
            }
            17 -> {
                val amount = owner as Money
                val balance = capture as Money
                val state = arg as TransferViewModel.UiState
                // The owner money becomes availableAmount and the captured money becomes fiat; all
                // other fields are copied unchanged.
                return state.copy(availableAmount = amount, fiat = balance)
            }
            18 -> {
                val dialog = owner as OtcPayWayDialog
                val item = capture as OtcPayMethod
                val view = arg as View
                // The item is handled before the bottom sheet dialog closes.
                dialog.onItemClick(item)
                dialog.bottomSheetDialog.dismiss()
            }
            // Case 19 (strategy-type filter of the bot list) stood for another version of
            // StrategyTradeBotFragment (rank filter view, lazy adapter); it is left out.
            20 -> {
                val spotBalance = owner as GridBalance?
                val futuresBalance = capture as AccountStatistics?
                val state = arg as StrategyTradeBotViewModel.UiState
                // A null spot balance clears weldaNiaBalance rather than keeping the previous
                // value.
                return state.copy(
                    weldaNiaBalance = spotBalance?.weldaNiaBalance,
                    futuresGridBalance = futuresBalance
                )
            }
            21 -> {
                val fragment = owner as StrategyCreateFragment
                val dataList = capture as ArrayList<WeldaNiaPopWindowBean>
                val bean = arg as WeldaNiaPopWindowBean
                // The bean's position in the captured list, or -1 when it is absent, is passed
                // with 4 to another dispatcher. Its result is cast back to the create screen's
                // UiState, so any other return type throws.
                fragment.viewModel.updateState({ SpotEarnSubscribeSwitchFunction(dataList.indexOf(bean), 4).invoke(it) as StrategyCreateViewModel.UiState })
            }
            22 -> {
                val fragment = owner as ScanCodeFragment
                val qrCode = capture as String
                val data = arg as QrVerifyData
                // The QR text and verify data travel under fixed keys that the destination must
                // read by the same names. putSerializable needs QrVerifyData to be Serializable.
                val bundle = Bundle()
                bundle.putString("QR_CODE", qrCode)
                bundle.putSerializable("QR_VERIFY_DATA", data)
                fragment.findNavController().navigate(R.id.action_to_scanLoginAuthFragment, bundle)
            }
            // Case 23 (coin choice of the new-address page) stood for another version of
            // NewAddressFragment; it is left out.
            24 -> {
                val fragment = owner as WhitelistCoinSearchFragment
                val currency = capture as NewCurrency
                val view = arg as View
                // The currency captured for this row is selected, whatever view was clicked.
                fragment.selectCurrency(currency)
            }
            25 -> {
                val cb = owner as List<String>.() -> Unit
                val sheet = capture as AddressDeleteBottomSheet
                val view = arg as View
                // toList hands the callback a new list copied from the sheet's ids, and the sheet
                // is dismissed only after the callback returns.
                cb(sheet.addressIds.toList())
                sheet.dismiss()
            }
            26 -> {
                val cb = owner as List<String>.() -> Unit
                val sheet = capture as WhitelistAddressUpdateBottomSheet
                val view = arg as View
                // Same order as case 25: the id list is copied, the callback runs, then the sheet
                // closes.
                cb(sheet.addressIds.toList())
                sheet.dismiss()
            }
            27 -> {
                val cb = owner as () -> Unit
                val sheet = capture as WhitelistSettingUpdateBottomSheet
                val view = arg as View
                // The callback runs before the sheet is dismissed.
                cb()
                sheet.dismiss()
            }
            28 -> {
                val fragment = owner as WithdrawalHistoryDurationFragment
                val selectionFragment = capture as WithdrawCurrencySelectionFragment
                // A null selection leaves the state unchanged but still clears the selection
                // handler below.
                val selected = arg as NewCurrency?
                selected?.let {
                    // Builds a fresh UiState that keeps only the history bean from the current
                    // value. Any other fields fall back to their constructor defaults.
                    fragment.viewModel.mutableState.update { value ->
                        WithdrawalHistoryDurationViewModel.UiState(
                            currentNewCurrency = it,
                            withdrawalTimeSpentHistoryBean = value.withdrawalTimeSpentHistoryBean
                        )
                    }
                }
                // Setting onCurrencySelected to null detaches the handler, so further picks in
                // that fragment reach none until a new one is set.
                selectionFragment.onCurrencySelected = null
            }
            // The last case (currency, balance and delisting rows of the withdrawal page) stood for
            // another version of WithdrawalViewModel; it is left out.
        }
        // Shared exit for every case that acts only by side effect.
        return Unit
    }
}
