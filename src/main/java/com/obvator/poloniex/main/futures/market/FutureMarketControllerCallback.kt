/*
 * Routes one controller event to its handler, picked by the integer branch given at construction,
 * so a single callable type can serve as many different callbacks. Branches 0, 1, 2, 11 and 12
 * maintain the controller's symbol-keyed item map, favourite set and fiat conversion state, then
 * re-sort through handleSortType. The other branches show toasts, push screens on the grandparent
 * controller's router, start favourite or reward-status requests on the view model, or handle a
 * failed load. The controller's loaded flag, set only after a quote batch is applied, keeps branch
 * 0 from re-sorting before any prices exist.
 */
package com.obvator.poloniex.main.futures.market

import app.action.DispatchLambda
import android.os.Bundle
import android.view.View
import app.update.DialogCompletionAction
import com.blankj.utilcode.util.ToastUtils
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Callbacks of [FutureMarketController]; [branch] selects which one runs.
 */
class FutureMarketControllerCallback(
    @JvmField val controller: FutureMarketController,
    @JvmField val branch: Int
) : (Any?) -> Unit {
    /**
     * The value type must match the branch; the casts are unchecked for generic lists, so a wrong
     * element type fails only when an element is read.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 receives the favourite symbols and rebuilds pendingItems from them,
                // keyed by symbol.
                val validSymbols = value as List<String>
                val newItems = controller.pendingItems
                val items = controller.itemsByPair
                newItems.clear()
                validSymbols.forEach {
                    newItems.put(it, FavoriteBean(symbol = it))
                }
                // Each item is replaced by a copy instead of being mutated, so objects handed out
                // earlier keep their old isFavorite value; replacing under an existing key does
                // not change the map's key set.
                if (items.isNotEmpty()) {
                    items.values.forEach {
                        val newItem = it.copy()
                        newItem.isFavorite = newItems[it.symbol] != null
                        items.put(it.symbol, newItem)
                    }
                    // Sorting waits for loaded, so a favourites result that arrives before the
                    // first quote batch only updates flags.
                    if (controller.loaded) {
                        controller.handleSortType(controller.sortType)
                    }
                }
            }

            1 -> {
                // Branch 1 replaces every item with a fresh bean built from contract info; prices
                // and fiat values stay unset until the next quote batch fills them, and no re-sort
                // happens here.
                val list = value as List<KuMexInfo>
                // Ends the pull-to-refresh spinner whether or not the list is empty.
                controller.binding.refreshLayout.finishRefresh()
                val newItems = controller.itemsByPair
                newItems.clear()
                list.forEach {
                    val bean = FutureMarketBean(
                        symbol = it.symbol,
                        priceScale = it.contractPricePrecision(),
                        amountScale = it.volumePrecision,
                        settleUnit = it.settleUnit,
                        baseCurrency = it.bCcy,
                        quoteCurrency = it.qCcy
                    )
                    newItems.put(it.symbol, bean)
                }
            }

            2 -> {
                // Branch 2 applies a quote batch; entries whose s is not already a key in
                // itemsByPair are ignored.
                val list = value as List<WsContractQuotes>
                val newItems = controller.itemsByPair
                val favorites = controller.pendingItems
                val selectedItems = controller.selectedItems
                // A batch that arrives while the list is scrolling, awaiting a scroll to top, or
                // while the futures tab is hidden is dropped, not queued; the next batch carries
                // current values.
                if (newItems.isNotEmpty() && !controller.isScrolling && !controller.pendingScrollToTop && NTSMarketsContainerController.FUTURES_TAB_SHOW) {
                    // USDT prices are collected first so that fiat conversion can use them
                    list.forEach {
                        val item = newItems[it.s]
                        if (item != null) {
                            // For example, a BTC item quoted in USDT whose c is non-null stores
                            // that c under the key "BTC_USDT".
                            if (item.quoteCurrency == "USDT" && it.c != null) {
                                val key = "${item.baseCurrency}_${item.quoteCurrency}"
                                val value = it.c!!
                                selectedItems[key] = value
                            }
                        }
                    }
                    // Second pass, run only after every USDT price in the batch is stored, so
                    // conversion for any item can use prices from later entries in the same batch.
                    list.forEach {
                        val oldItem = newItems[it.s]
                        val isFavorite = favorites[it.s]
                        if (oldItem != null) {
                            val newItem = oldItem.copy()
                            newItems[it.s] = newItem

                            // Direction comes from the stored price against the incoming c: stored
                            // 100 and incoming 101 give compareTo below zero, so true; 101 to 100
                            // gives false; equal values or a null on either side give null.
                            if (newItem.price != null && it.c != null) {
                                if (newItem.price!!.compareTo(it.c) < 0) {
                                    newItem.isPriceChangePositive = true
                                } else if (newItem.price!!.compareTo(it.c) > 0) {
                                    newItem.isPriceChangePositive = false
                                } else {
                                    newItem.isPriceChangePositive = null
                                }
                            } else {
                                newItem.isPriceChangePositive = null
                            }

                            newItem.price = it.c
                            newItem.turnOver = it.amt
                            newItem.volume = it.qty
                            newItem.priceChange = it.dC

                            // convertToFiat returns a pair whose first element says whether
                            // conversion is possible and whose second is the multiplier; if the
                            // flag is false or c is null the fiat price shows "--".
                            val pair = newItem.convertToFiat(
                                controller.rateState,
                                selectedItems
                            )
                            // For instance, c of 100 with a multiplier of 0.9 formats 90.0 in the
                            // controller's currency.
                            val price: String = if (pair.first && it.c != null) {
                                FormatUtils.formatApproxCurrency(
                                    controller.currency,
                                    it.c!!.multiply(pair.second).toDouble()
                                )
                            } else {
                                "--"
                            }
                            newItem.legalPrice = price
                            newItem.updateTurnOverToFiat(
                                newItem.turnOver,
                                controller.rateState.first,
                                controller.rateState.second,
                                controller.currency
                            )

                            // A favourite hit only sets the flag to true; the copied flag from the
                            // old item is kept otherwise.
                            if (isFavorite != null) {
                                newItem.isFavorite = true
                            }
                        }
                    }
                    // Marks the data as loaded so later favourite updates from branch 0 also
                    // trigger a re-sort.
                    controller.loaded = true
                    controller.handleSortType(controller.sortType)
                }
            }

            3 -> {
                // Branches 3 and 4 report the outcome of removing and adding a favourite, positive
                // or negative icon by result.
                val success = value as Boolean
                if (success) {
                    val context = controller.binding.root.context
                    PoloToast.showResource(context, R.string.remove_favorite_success, PoloToast.Duration.AUTO, R.drawable.design_svg_polotoast_positive)
                } else {
                    val context = controller.binding.root.context
                    PoloToast.showResource(context, R.string.remove_favorite_failed, PoloToast.Duration.AUTO, R.drawable.design_svg_polotoast_negative)
                }
            }

            4 -> {
                val success = value as Boolean
                if (success) {
                    val context = controller.binding.root.context
                    PoloToast.showResource(context, R.string.add_favorite_success, PoloToast.Duration.AUTO, R.drawable.design_svg_polotoast_positive)
                } else {
                    val context = controller.binding.root.context
                    PoloToast.showResource(context, R.string.add_favorite_failed, PoloToast.Duration.AUTO, R.drawable.design_svg_polotoast_negative)
                }
            }

            5 -> {
                // Branch 5 opens the symbol screen on the grandparent's router; if the parent
                // chain or router is null nothing is pushed, but the analytics event is still
                // sent.
                val bean = value as FutureMarketBean
                controller.parentController?.parentController?.router?.let { router ->
                    val transaction = RouterTransaction.with(createSymbolController(bean.symbol, true))
                    router.pushController(transaction)
                }
                DataAnalysis.trackEvent(
                    "appClick_Markets_Pair",
                    MarketAnalysisHelp.buildTabParams(
                        "Futures",
                        null,
                        buttonName = "Token pair",
                        pair = "${bean.baseCurrency}${bean.quoteCurrency}",
                        isSpot = false
                    )
                )
            }

            6 -> {
                // Branch 6 toggles a favourite: the bean's current flag picks delete or add, and
                // the outcome is handled by view-model callbacks, which lead to the toasts of
                // branches 3 and 4.
                val bean = value as FutureMarketBean
                val isFavorite = bean.isFavorite
                val quoteCurrency = bean.quoteCurrency
                val baseCurrency = bean.baseCurrency
                val symbol = bean.symbol
                if (isFavorite) {
                    val model = controller.viewModel
                    // The subscription is kept in the view model's disposables, and results are
                    // observed on the main thread because the callbacks touch UI.
                    model.disposables.add(
                        model.futureRepository.deleteFavorite(symbol)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                MarketConsumerDispatcher(11, MarketCallback(model, 5)),
                                MarketConsumerDispatcher(12, MarketCallback(model, 6))
                            )
                    )
                    DataAnalysis.trackEvent(
                        "appClick_Markets_Pair",
                        MarketAnalysisHelp.buildTabParams(
                            "Futures",
                            null,
                            buttonName = "Remove_favorite",
                            pair = "${baseCurrency}${quoteCurrency}",
                            isSpot = false
                        )
                    )
                } else {
                    val model = controller.viewModel
                    model.disposables.add(
                        model.futureRepository.addFavorite(symbol)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                MarketConsumerDispatcher(13, MarketCallback(model, 7)),
                                MarketConsumerDispatcher(14, MarketCallback(model, 8))
                            )
                    )
                    DataAnalysis.trackEvent(
                        "appClick_Markets_Pair",
                        MarketAnalysisHelp.buildTabParams(
                            "Futures",
                            null,
                            buttonName = "Add_favorite",
                            pair = "${baseCurrency}${quoteCurrency}",
                            isSpot = false
                        )
                    )
                }
            }

            7 -> {
                // Branch 7 requests the reward status for a symbol; a user whose view model is not
                // initialized gets the sign-in sheet instead.
                val symbol = value as String

                if (controller.viewModel.initialized) {
                    val model = controller.viewModel
                    // Underscores are removed before the request, so "BTC_USDT" becomes "BTCUSDT".
                    val pairSymbol = symbol.replace("_", "")
                    model.newTradeSystemRepository.getRewardStatus(2, pairSymbol)
                        .doOnSubscribe(MarketConsumerDispatcher(7, MarketCallback(model, 2)))
                        .doFinally(DialogCompletionAction(model, 4))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            MarketConsumerDispatcher(8, DispatchLambda(20, model, pairSymbol)),
                            MarketConsumerDispatcher(9, MarketCallback(model, 3))
                        )
                        .addTo(model.disposables)
                } else {
                    SignInBottomSheetDialog(controller.binding.root.context).show()
                }
            }

            8 -> {
                // Branch 8 shows an error toast; an empty message falls back to the no-network
                // string.
                val text = value as String
                val context = controller.binding.root.context
                PoloToast.show(
                    context,
                    text.ifEmpty { controller.binding.root.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }

            9 -> {
                // Branch 9 stores the chosen sort before applying it, so later data updates
                // re-sort with the same choice.
                val sort = value as CurrentSelectSortType
                controller.sortType = sort
                controller.handleSortType(sort)
            }

            10 -> {
                // Branch 10 receives whether an alarm already exists and the symbol; an existing
                // alarm opens its info screen, otherwise the creation screen opens after an
                // analytics event.
                val (hasAlarm, symbol) = value as Pair<Boolean, String>
                if (hasAlarm) {
                    val bundle = Bundle()
                    bundle.putString("symbol", symbol)
                    // The info screen is told the symbol is not spot, since this list holds
                    // futures.
                    bundle.putBoolean("is_spot", false)
                    controller.parentController?.parentController?.router?.let { router ->
                        val transaction = RouterTransaction.with(
                            CommonController(FragmentType.SYMBOL_REMINDER_INFO, bundle)
                        )
                        router.pushController(transaction)
                    }
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams(
                            "Market",
                            "Future",
                            symbol
                        )
                    )
                    val bundle = Bundle()
                    bundle.putString("symbol", symbol)
                    // The creation screen gets the source "Market" along with the symbol.
                    bundle.putString("source", "Market")
                    controller.parentController?.parentController?.router?.let { router ->
                        val transaction = RouterTransaction.with(
                            CommonController(FragmentType.FUTURE_REMINDER_TICKER, bundle)
                        )
                        router.pushController(transaction)
                    }
                }
            }

            11 -> {
                // Branch 11 handles a currency change; "BTC" is shown as "USD", any other value is
                // used as given.
                val currency = value as String
                controller.currency = if (currency == "BTC") "USD" else currency
                val newItems = controller.itemsByPair
                // The rate state is recomputed before the loop because every item's conversion
                // below reads it.
                controller.rateState = controller.getConvertedRate()
                if (newItems.isNotEmpty()) {
                    newItems.values.forEach {
                        val newItem = it.copy()
                        val pair = newItem.convertToFiat(controller.rateState, controller.selectedItems)
                        // Same conversion as in branch 2, but using each item's stored price
                        // because no new quote is present.
                        val price: String = if (pair.first && newItem.price != null) {
                            FormatUtils.formatApproxCurrency(
                                controller.currency,
                                newItem.price!!.multiply(pair.second).toDouble()
                            )
                        } else {
                            "--"
                        }
                        newItem.legalPrice = price
                        newItem.updateTurnOverToFiat(
                            newItem.turnOver,
                            controller.rateState.first,
                            controller.rateState.second,
                            controller.currency
                        )
                        newItems[newItem.symbol] = newItem
                    }
                    // Re-sorting happens only when items exist; an empty map leaves just the
                    // currency and rate state updated.
                    controller.handleSortType(controller.sortType)
                }
            }

            12 -> {
                val rateEntries = value as List<ExchangeRate>
                // Branch 12 stores new exchange rates and recomputes the rate state; existing fiat
                // strings stay as they are until a quote batch or currency change converts them
                // again.
                controller.exchangeRates = rateEntries
                controller.rateState = controller.getConvertedRate()
            }

            else -> {
                // Any branch outside 0 to 12 handles a finished load, with the value saying
                // whether to report a missing network.
                val showNoNetwork = value as Boolean
                controller.binding.refreshLayout.finishRefresh()
                if (showNoNetwork) {
                    // With an empty adapter the full-screen hint replaces the list; with items
                    // already shown only a short toast appears, so the old data stays visible.
                    if (controller.adapter.items.isEmpty()) {
                        controller.binding.llHintContainer.visibility = View.VISIBLE
                        controller.binding.ivHint.setImageResource(R.drawable.svg_no_wifi)
                        val tvInfo = controller.binding.tvHint
                        tvInfo.text = controller.binding.root.context.getString(R.string.nowifi)
                    } else {
                        val string = controller.binding.root.context.getString(R.string.nowifi)
                        ToastUtils.showShort(string)
                    }
                }
            }
        }
    }
}
