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
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexRecentDeal
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlCallback
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlProvider
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponClosePositionDialog
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponPlaceOrderConfirmDialog
import com.obvator.poloniex.main.futures.trial.viewmodel.SwitchDispatchFunction
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.newhome.search.HomeSearchController
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.markettrades.ActionDispatcher
import com.obvator.poloniex.main.nts.markettrades.DispatchConsumer
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesViewModel
import com.obvator.poloniex.main.nts.markettrades.FuturesTradeItem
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
import com.obvator.poloniex.main.strategy.strategyTypeValues
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM
import com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationViewModel
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * Shared callback: [caseId] selects the action, [owner] and [capture] are the values it closes over.
 */
class LambdaDispatcher(val caseId: Int, val owner: Any?, val capture: Any?) : Function1<Any?, Any?> {

    /**
     * caseId picks the branch, and each branch casts owner, capture and arg to the types it
     * expects. A caseId paired with the wrong objects fails with ClassCastException. Branches that
     * return a value hand it to the caller; all others fall through and return Unit.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val vm = owner as FutureAllPositionTpSlViewModel
                val cb = capture as AllPositionTpSlCallback
                val entity = arg as VoidEntity
                // Loading is cleared before the callback runs, so the callback sees the sheet as
                // idle.
                vm.mutableState.update { value ->
                    value.copy(showLoading = false)
                }
                cb()
            }
            1 -> {
                val vm = owner as FuturePartPositionTpSlViewModel
                val cb = capture as PartPositionTpSlProvider
                val message = arg as String
                // Loading is cleared before the provider is invoked, matching the full-position
                // case.
                vm.mutableState.update { value ->
                    value.copy(showLoading = false)
                }
                cb()
            }
            2 -> {
                val controller = owner as FutureCouponPlaceOrderFragment
                val params = capture as FutureCouponPlaceOrderConfirmDialog.FutureCouponPlaceOrderParams
                val dialog = arg as FutureCouponPlaceOrderConfirmDialog
                controller.viewModel.placeOrder(
                    leverage = params.leverage.toString(),
                    side = params.side
                )
            }
            3 -> {
                val vm = owner as NTSFavoriteViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // first is true only when the rule has at least one price. A null anywhere in the
                // chain counts as zero prices.
                vm.openEvent.value = Pair(
                    second = symbol,
                    first = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
                )
            }
            4 -> {
                val vm = owner as NTSMarketViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // Same rule as above: true only for one or more prices, and nulls count as none.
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
                // The stored link is parsed on each invocation before it is handed to navigation.
                return controller.navigationManager.handleInternalUri(Uri.parse(link))
            }
            7 -> {
                val controller = owner as FutureMarketCandleController
                val bean = capture as FuturePositionBean
                val dialog = arg as FutureCouponClosePositionDialog
                controller.viewModel.closePosition(bean)
            }
            8 -> {
                val controller = owner as FuturesMarketDetailController
                val bean = capture as FuturePositionBean
                val dialog = arg as FutureCouponClosePositionDialog
                controller.viewModel.closePosition(bean)
            }
            9 -> {
                val type = owner as FuturesIntervalType
                val vm = capture as FuturesMarketDetailViewModel
                // Only the first entry of data is converted. An empty list throws
                // NoSuchElementException from first().
                val data = arg as List<*>
                val candle = CandleStickData.convertFromFutureWsData(
                    data = data.first() as List<String>,
                    intervalType = type.futuresRemote.valueRemote
                )
                // The candle is returned to the caller, which makes this case a mapping function
                // rather than a side effect.
                return candle.toCandleStickLine(vm.contractInfo.value)
            }
            10 -> {
                val active = owner as List<String>?
                val controller = capture as NTSMarketCandleController
                val selectedIds = arg as String
                // When active holds "3", the value saved under "order_show_type" is selectedIds
                // with ",3" appended (this dialog does not offer type 3), while
                // controller.orderShowType below always keeps the raw selectedIds. So the stored
                // preference and the in-memory selection can differ.
                val orderShowType = if (active?.contains("3") == true) {
                    "$selectedIds,3"
                } else {
                    selectedIds
                }
                controller.sharedPrefs.edit().putString("order_show_type", orderShowType)
                    .apply()
                controller.orderShowType = selectedIds
                controller.chartAdapter.updateOrders(
                    coinid = "spot",
                    orderShowType = controller.orderShowType ?: "",
                    buySellData = controller.orders,
                    updateData = null
                )
                // The chart is redrawn explicitly after the adapter receives the new order filter.
                controller.binding.candleStickChart.invalidate()
            }
            11 -> {
                val active = owner as List<String>?
                val controller = capture as NTSMarketDetailController
                val selectedIds = arg as String
                // Same rule as the spot candle case. The persisted value gets ",3" only when
                // active contains "3"; the controller field keeps selectedIds unchanged.
                val orderShowType = if (active?.contains("3") == true) {
                    "$selectedIds,3"
                } else {
                    selectedIds
                }
                controller.sharedPrefs.edit().putString("order_show_type", orderShowType)
                    .apply()
                controller.orderShowType = selectedIds
                controller.candleStickAdapter.updateOrders(
                    coinid = "spot",
                    orderShowType = controller.orderShowType ?: "",
                    buySellData = controller.orderEntities,
                    updateData = null
                )
                // The chart is redrawn explicitly after the adapter receives the new order filter.
                controller.binding.candleStickChart.invalidate()
            }
            12 -> {
                val vm = owner as FuturesMarketTradesViewModel
                val cm = capture as KuMexInfo
                val deals = arg as List<KuMexRecentDeal>
                val pricePrecision = cm.contractPricePrecision()
                // Amount precision depends on amountUnitFlag. Flag 1 uses the precision of ctVal,
                // falling back to intOrDefault's default when ctVal is null. Flag 2 uses the
                // contract amount precision. Any other flag uses 2 decimals.
                val amountPrecision = when (cm.amountUnitFlag) {
                    1 -> {
                        cm.ctVal?.getPrecision().intOrDefault()
                    }
                    2 -> {
                        cm.contractAmountPrecision()
                    }
                    else -> {
                        2
                    }
                }
                // The snapshot list is published before the live subscription starts, so streamed
                // deals arrive after the initial list rather than racing it.
                vm.tradesLiveData.value = deals.map {
                    FuturesTradeItem(
                        tradeData = it,
                        priceScale = pricePrecision,
                        amountScale = amountPrecision
                    )
                }.toList()
                // Keep listening for new trades of this symbol on the main thread.
                val symbol = cm.symbol
                // The stream is added to vm.disposables, so it is disposed whenever that container
                // is cleared. Results are delivered on the main thread because they update
                // view-model state.
                val disposable = vm.repository.subscribeRecentDeals(symbol)
                    .map(SwitchDispatchFunction(7, ResultHandler(16)))
                    .filter(MultiDispatcher(ActionDispatcher(symbol, 0), 6))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DispatchConsumer(1, ObservedValueDispatcher(vm, 14)))
                disposable.addTo(vm.disposables)
            }
            13 -> {
                val cb = owner as TradeNtsCallback2
                val dialog = capture as MarginRadioDialog
                val view = arg as View
                cb.invoke()
                dialog.dismissSheet()
            }
            14 -> {
                val vm = owner as SpotTradeMoreDialogViewModel
                val symbol = capture as String
                val rule = arg as CustomReminderRuleBean
                // Same price-count rule. A missing custom block or price list yields false.
                vm.loginEvent.value = Pair(
                    second = symbol,
                    first = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
                )
            }
            15 -> {
                val controller = owner as TradeOrderController
                val sheet = capture as BaseBottomSheet
                val view = arg as View
                val orders = ArrayList<String>()
                // Symbols are collected without duplicates in first-seen order, so each symbol is
                // sent once. With no open orders, no cancel request is made.
                if (controller.openOrderAdapter.orders.isNotEmpty()) {
                    controller.openOrderAdapter.orders.forEach {
                        if (!orders.contains(it.symbol)) {
                            orders.add(it.symbol)
                        }
                    }
                    val cancel = CancelAllOrderBody(controller.viewModel.selectedTab, orders)
                    val vm = controller.viewModel
                    val disposables = vm.disposables
                    val repository = vm.repository
                    // Type 1 cancels plain orders, type 2 stop orders, anything else trailing stops.
                    when (cancel.orderType) {
                        1 -> {
                            repository.cancelAllOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(14, TradeOrderCallback(vm, 13)),
                                    DispatchConsumer(15, TradeOrderCallback(vm, 14))
                                )
                                .addTo(disposables)
                        }
                        2 -> {
                            cancel.orderTypes = listOf("STOP_LIMIT", "STOP")
                            repository.cancelAllStopOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(12, TradeOrderCallback(vm, 9)),
                                    DispatchConsumer(13, TradeOrderCallback(vm, 12))
                                )
                                .addTo(disposables)
                        }
                        else -> {
                            cancel.orderTypes = listOf("TRAILING_STOP", "TRAILING_STOP_LIMIT")
                            repository.cancelAllStopOrders(cancel)
                                .subscribe(
                                    DispatchConsumer(16, TradeOrderCallback(vm, 15)),
                                    DispatchConsumer(11, TradeOrderCallback(vm, 10))
                                )
                                .addTo(disposables)
                        }
                    }
                }
                // The sheet closes straight after the request is subscribed, and also when nothing
                // was sent. The cancel results arrive later through the callbacks.
                sheet.dismissSheet()
            }
            16 -> {
                val from = owner as BalanceType
                val to = capture as BalanceType
                val state = arg as TransferViewModel.UiState
                // This returns a copied state with the account pair replaced. It is used as an
                // update function, so the input state is left untouched.
                return state.copy(accounts = Pair(from, to))
            }
            17 -> {
                val amount = owner as Money
                val balance = capture as Money
                val state = arg as TransferViewModel.UiState
                // Both the amount and the fiat value are replaced together in one copied state.
                return state.copy(availableAmount = amount, fiat = balance)
            }
            18 -> {
                val dialog = owner as OtcPayWayDialog
                val item = capture as OtcPayMethod
                val view = arg as View
                dialog.onItemClick(item)
                // The item is delivered before the dialog is dismissed, so the handler runs while
                // the dialog still exists.
                dialog.bottomSheetDialog.dismiss()
            }
            19 -> {
                val fragment = owner as StrategyTradeBotFragment
                val type = capture as List<*>
                val position = arg as Int
                // Position indexes both strategyTypeValues and the title list in capture. The two
                // lists must share order and length, or the title and the filter will disagree or
                // the index will go out of range.
                fragment.viewModel.rankOrder = strategyTypeValues[position]
                fragment.adapter.value.run {
                    val t = strategyTypeValues[position]
                    // The adapter is rebound only when the type actually changes, which avoids a
                    // full refresh on a repeated selection.
                    if (strategyType != t) {
                        strategyType = t
                        notifyDataSetChanged()
                    }
                }
                // The list returns to the top because its contents now belong to a different
                // filter.
                fragment.binding.recyclerView.scrollToPosition(0)
                fragment.binding.titleText.text = type[position] as CharSequence
                fragment.binding.rankFilter.collapse()
            }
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
                // indexOf returns -1 when bean is not in dataList, and that -1 is passed on
                // unchanged.
                fragment.viewModel.updateState({ SpotEarnSubscribeSwitchFunction(dataList.indexOf(bean), 4).invoke(it) as StrategyCreateViewModel.UiState })
            }
            22 -> {
                val fragment = owner as ScanCodeFragment
                val qrCode = capture as String
                val data = arg as QrVerifyData
                // These keys must match the ones read by the scan-login destination.
                val bundle = Bundle()
                bundle.putString("QR_CODE", qrCode)
                bundle.putSerializable("QR_VERIFY_DATA", data)
                fragment.findNavController().navigate(R.id.action_to_scanLoginAuthFragment, bundle)
            }
            23 -> {
                val fragment = owner as NewAddressFragment
                val tickerIcon = capture as TickerIcon
                val allCoin = arg as Boolean
                if(allCoin){
                    fragment.isAllCoin = true
                    fragment.binding.coinInfoIcon.visibility = View.GONE
                    fragment.binding.coinNameText.text = fragment.getString(R.string.all_coin)
                    fragment.binding.coinSubText.visibility = View.INVISIBLE
                    fragment.binding.ivCoinArrow.visibility = View.VISIBLE
                }else{
                    fragment.isAllCoin = false
                    fragment.binding.coinInfoIcon.visibility = View.VISIBLE
                    val uiState = (fragment.viewModel.state.value as NewAddressVM.UiState).currency
                    // With no selected currency, an empty symbol is shown.
                    val uiCurrency = uiState?.currency ?: ""
                    var fullName = uiState?.fullName
                    fragment.setCoinInfo(uiCurrency, fullName)
                    fragment.binding.coinSubText.visibility = View.VISIBLE
                    fragment.binding.ivCoinArrow.visibility = View.VISIBLE
                    loadTickerIcon(fragment.binding.coinInfoIcon, tickerIcon, fragment.showCoinIcon)
                }
                // Any coin change clears the entered address and its tag and re-checks the confirm
                // state. After that, the address type is recomputed for the new coin.
                fragment.needsRefresh = false
                fragment.updateAddress("", "")
                fragment.binding.addressInput.tag = ""
                fragment.updateConfirmState()
                val addressType = fragment.addressType
                fragment.viewModel.setAddressType(addressType)
            }
            24 -> {
                val fragment = owner as WhitelistCoinSearchFragment
                val currency = capture as NewCurrency
                val view = arg as View
                fragment.selectCurrency(currency)
            }
            25 -> {
                val cb = owner as List<String>.() -> Unit
                val sheet = capture as AddressDeleteBottomSheet
                val view = arg as View
                // toList hands the callback a new list, so later changes to addressIds do not
                // affect it.
                cb(sheet.addressIds.toList())
                sheet.dismissPopup()
            }
            26 -> {
                val cb = owner as List<String>.() -> Unit
                val sheet = capture as WhitelistAddressUpdateBottomSheet
                val view = arg as View
                // toList hands the callback a new list, so later changes to addressIds do not
                // affect it.
                cb(sheet.addressIds.toList())
                sheet.dismissPopup()
            }
            27 -> {
                val cb = owner as () -> Unit
                val sheet = capture as WhitelistSettingUpdateBottomSheet
                val view = arg as View
                // The callback runs before the popup is dismissed.
                cb()
                sheet.dismissPopup()
            }
            28 -> {
                val fragment = owner as WithdrawalHistoryDurationFragment
                val selectionFragment = capture as WithdrawCurrencySelectionFragment
                // A null selection leaves the state untouched. Either way, the selection callback
                // is cleared afterwards, so it fires once per selection.
                val selected = arg as NewCurrency?
                selected?.let {
                    fragment.viewModel.mutableState.update { value ->
                        WithdrawalHistoryDurationViewModel.UiState(
                            selectedCurrency = it,
                            withdrawalTimeSpentHistoryBean = value.withdrawalTimeSpentHistoryBean
                        )
                    }
                }
                selectionFragment.onCurrencySelected = null
            }
            else -> {
                val vm = owner as WithdrawalViewModel
                val currency = capture as String
                val result = arg as Triple<List<NewCurrency>, SpotAccountOverview, List<TokenDelisting>>
                vm.whitelist = result.first
                val currencyAsset = vm.currencyAsset
                val spotAccountOverview = result.second
                val delistingList = result.third
                // Currencies are matched by exact string equality. When there is no match, the
                // selected currency, limit and balance are left as they were.
                vm.whitelist?.let { whitelist ->
                    whitelist.firstOrNull { it.currency == currency }?.let { setCurrency ->
                        vm.selectedCurrency.setOrPostValue(setCurrency)
                        vm.cache[currency]?.let {
                            // The cached value is divided by 24 before signed-percent formatting,
                            // so a cached 48 becomes 2.0.
                            vm.limitInfo.setOrPostValue(FormatUtils.signedPercent2.format(it.toDouble() / 24))
                        }
                        vm.availableBalance.setOrPostValue(vm.addresses.findUsdtPrice(vm.quoteCurrency, currency))
                    }
                }
                // When the account has no asset for this currency, a placeholder carrying only the
                // currency is posted, so observers always receive a value.
                spotAccountOverview.assets.firstOrNull {
                    it.currency == currency
                }?.let {
                    currencyAsset.setOrPostValue(it)
                } ?: run {
                    currencyAsset.setOrPostValue(SpotCurrencyAsset(currency = currency))
                }

                val upcomingList = ArrayList<UpcomingTokenDelisting>()
                // One formatter in the device locale is shared by every delisting row built in
                // this call.
                val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                delistingList.forEach { item ->
                    val assets = spotAccountOverview.assets.firstOrNull {
                        // Only delisting tokens that the account holds and for which is0Acailable
                        // is false produce a row.
                        it.currency == item.currency && it.is0Acailable().not()
                    }
                    if (assets != null) {
                        // This currency is the display fiat from preferences, and it shadows the
                        // coin symbol used above.
                        val currency = vm.sharedPreferences.getCurrency()
                        val rate = PriceUtils.getFiatUsdRate(currency, vm.assetsManager.fiatRates.value)
                        // The available amount is converted to fiat. For example, 10 units at a
                        // rate of 0.5 give 5, which is shown with 2 decimals.
                        val tmp = assets.availableAmount.multiply(rate)
                        val day = item.delistDay.toInt()
                        val name = vm.getCoinDisplayName(item.currency)
                        val tip = item.currency
                        val availableText = FormatUtils.formatWithPatternDefaults(
                            value = assets.available.toBigDecimal().toDouble(),
                            accuracy = vm.getDecimals(),
                            showSign = true,
                            showHideBalance = true
                        )
                        val balanceText = FormatUtils.formatWithPatternDefaults(
                            value = tmp.toDouble(),
                            accuracy = 2,
                            showSign = true,
                            showHideBalance = true
                        )
                        val delistTimeText = format.format(item.delistDate)
                        upcomingList.add(
                            UpcomingTokenDelisting(
                                coinName = name,
                                coinSymbol = tip,
                                availableAmount = availableText,
                                estimateBalance = balanceText,
                                delistTime = delistTimeText,
                                availableDay = day
                            )
                        )
                    }
                }
                // The list is posted even when it is empty, which clears any earlier rows.
                vm.uiStateLive.setOrPostValue(upcomingList)
            }
        }
        return Unit
    }
}
