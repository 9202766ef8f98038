/*
 * Routes each observer callback of NTSFavoriteController to one branch, chosen by the caseIndex
 * fixed at construction. The branches cover exchange rates, favorite-removal results, the
 * favorites list, the symbol list, two ticker streams, load errors, row actions (remove, pin to
 * top, add), error toasts, sort changes, reminder navigation and quote-currency changes. Cases 2
 * and 3 fill the controller's favoriteBeans and marketBeanMap. The ticker cases push updates only
 * once marketBeanMap is non-empty, so symbol data must arrive before tickers have any effect. Each
 * case casts argument to the type it expects, so a mismatched value throws.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.home.HomeEventHandler
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.model.FunctionConsumer
import com.obvator.poloniex.main.markets.newtradesys.model.NtsFavoriteCallback
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import app.consumers.ResultDiscardConsumer
import app.update.DialogCompletionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Observer callbacks of [NTSFavoriteController], selected by [caseIndex].
 */
class FavoriteCallback(
    val controller: NTSFavoriteController,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    /**
     * Any caseIndex outside 0 to 13 falls through to the final branch, which treats argument as a
     * quote-currency string.
     */
    override fun invoke(argument: Any?) {
        when(caseIndex) {
            0 -> {
                with(controller) {
                    // usdRate is recomputed right after the new rate list is stored, so the
                    // controller's rate is derived with the latest list in place.
                    exchangeRates = argument as List<ExchangeRate>
                    with(controller) {
                        usdRate = calculateUsdRate()
                    }
                }
            }
            1 -> {
                // True shows the removal-success toast and false shows the failure toast; both
                // draw their context from the binding's root view.
                val it = argument as Boolean
                if (it) {
                    controller.binding.root.let { it1 ->
                        PoloToast.showRes(
                            it1.context,
                            com.obvator.poloniex.R.string.remove_favorite_success,
                            null,
                            com.obvator.poloniex.R.drawable.design_svg_polotoast_positive,
                            4
                        )
                    }
                } else {
                    controller.binding.root.let { it1 ->
                        PoloToast.showRes(
                            it1.context,
                            com.obvator.poloniex.R.string.remove_favorite_failed,
                            null,
                            com.obvator.poloniex.R.drawable.design_svg_polotoast_negative,
                            4
                        )
                    }
                }
            }
            2 -> {
                val favos = argument as List<FavoriteBean>
                val favoriteBeans = controller.favoriteBeans
                // The map is cleared before refilling so symbols no longer in the list drop out;
                // if two entries share a symbol, the later one overwrites the earlier.
                favoriteBeans.clear()
                for (pfb in favos) {
                    favoriteBeans[pfb.symbol] = pfb
                }
                with(controller) {
                    // While marketBeanMap is still empty nothing is redrawn; the stored favorites
                    // are only kept in favoriteBeans here.
                    if (marketBeanMap.isNotEmpty()) {
                        if (favos.isNotEmpty()) {
                            updateFavoriteList()
                        } else {
                            // An empty favorites list with market data present switches to the
                            // add-favorites view instead of the list.
                            showAddFavoriteData()
                        }
                    }
                }
            }
            3 -> {
                val marketList = argument as List<SymbolInfo>
                with(controller) {
                    binding.loadingView.hide()
                    // The whole map is rebuilt from this list, so symbols missing from a new
                    // emission disappear from it.
                    marketBeanMap.clear()
                    val beans = ArrayList<SymbolInfo>()
                    marketList.forEach {
                        // Only the NORMAL, PAUSE and POST_ONLY states are kept; every other state
                        // is skipped and gets no MarketBean.
                        if (it.state == "NORMAL" ||
                            it.state == "PAUSE" ||
                            it.state == "POST_ONLY") {
                            beans.add(it)
                        }
                    }

                    // Beans are built in descending symbol order, so for example "ETH_USDT" is
                    // handled before "BTC_USDT"; a repeated symbol ends with the last bean built
                    // for it.
                    beans.sortedWith(compareByDescending { it.symbol }).forEach {
                        val symbol = it.symbol
                        val baseCurrencyName = it.baseCurrencyName
                        val quoteCurrencyName = it.quoteCurrencyName
                        val symbolZones = it.symbolZones
                        val priceScale = it.tradeLimit.priceScale
                        val quantityScale = it.tradeLimit.quantityScale
                        val amountScale = it.tradeLimit.amountScale
                        // NORMAL gets the "--" placeholder as its state text, the other states get
                        // localized strings, and any unmatched state gets an empty string.
                        val label = when (it.state) {
                            "NORMAL" -> "--"
                            "PAUSE" -> binding.root.context.getString(com.obvator.poloniex.R.string.market_disabled_mode)
                            "OFFLINE" -> binding.root.context.getString(com.obvator.poloniex.R.string.disabled_mode)
                            "POST_ONLY" -> binding.root.context.getString(com.obvator.poloniex.R.string.post_only_mode_1)
                            else -> ""
                        }
                        val displayName = it.displayName
                        // maxLeverage is set only when crossMargin exists and reports
                        // supportCrossMargin; otherwise the bean carries null.
                        val maxLeverage = if (it.crossMargin != null && it.crossMargin!!.supportCrossMargin) {
                            it.crossMargin!!.maxLeverage
                        } else {
                            null
                        }

                        val symbolTags = it.symbolTags

                        val bean = MarketBean(
                            symbol = symbol,
                            baseCurrencyName = baseCurrencyName,
                            quoteCurrencyName = quoteCurrencyName,
                            symbolZones = symbolZones,
                            priceScale = priceScale,
                            quantityScale = quantityScale,
                            amountScale = amountScale,
                            stateText = label,
                            displayName = displayName,
                            maxLeverage = maxLeverage,
                            symbolTags = symbolTags
                        )
                        marketBeanMap.put(it.symbol, bean)
                    }
                    // Ticker cases ignore updates while the map is empty, so the last non-empty
                    // value held in viewModel.currency is replayed here once the beans exist.
                    viewModel.currency.value?.let {
                        if (it.isNotEmpty()) {
                            updateTickers(it)
                        }
                    }
                }
            }
            4 -> {
                val tickers = argument as List<Ticker>
                // Both an empty ticker list and an empty market map are ignored, so tickers that
                // arrive before case 3 runs are not applied here.
                if (tickers.isNotEmpty() && controller.marketBeanMap.isNotEmpty()) {
                    controller.updateTickers(tickers)
                }
            }
            5 -> {
                val it = argument as List<Ticker>

                // Unlike case 4, this stream also requires
                // NTSMarketsContainerController.FAVORITE_TAB_SHOW to be true before updating.
                if (controller.marketBeanMap.isNotEmpty() && NTSMarketsContainerController.FAVORITE_TAB_SHOW) {
                    controller.updateTickers(it)
                }
            }
            6 -> {
                val loadingError = argument as Boolean
                // Only true is handled: the list is hidden and the no-network layout shown; false
                // leaves the current views as they are.
                if (loadingError) {
                    controller.binding.run {
                        loadingView.hide()
                        favoriteList.visibility = View.GONE
                        noWifiLayout.visibility = View.VISIBLE
                        noWifiIcon.setImageResource(com.obvator.poloniex.R.drawable.svg_no_wifi)
                        noWifiText.text = root.context.getString(com.obvator.poloniex.R.string.nowifi)
                    }
                }
            }
            7 -> {
                val it = argument as MarketBean
                val action = "Remove_favorite"
                // The analytics event is sent before the removal request, so it is recorded even
                // if the request later fails.
                DataAnalysis.trackEvent(
                    "appClick_Markets_Pair",
                    MarketAnalysisHelp.buildActionParams(
                        4,
                        "Favorites",
                        "Spot",
                        action,
                        it.displayName,
                        true
                    )
                )
                // The removal result is observed on the main thread, and its subscription joins
                // viewModel.disposables so it ends together with them.
                with(controller.viewModel) {
                    disposables.add(
                        tradeSystemRepository.removeFavorite(it.symbol)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                FunctionConsumer(
                                    11,
                                    NtsFavoriteCallback(this, 2)),
                                FunctionConsumer(
                                    12,
                                    NtsFavoriteCallback(this, 3))
                            )
                    )
                }
            }
            8 -> {
                val it = argument as MarketBean
                val action = "Top"
                DataAnalysis.trackEvent(
                    "appClick_Markets_Pair",
                    MarketAnalysisHelp.buildActionParams(
                        4,
                        "Favorites",
                        "Spot",
                        action,
                        it.displayName,
                        true
                    )
                )
                // The pin-to-top request is observed on the main thread; its subscription is also
                // added to viewModel.disposables.
                controller.viewModel.apply {
                    tradeSystemRepository.topFavorite(it.symbol)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(ResultDiscardConsumer(
                            5,
                            HomeEventHandler(25)),
                            FunctionConsumer(
                                15,
                                HomeEventHandler(
                                    26))
                        ).addTo(disposables)
                }
            }
            9 -> {
                val symbol = argument as String
                // When viewModel.firstLoad is false, no request is made and a sign-in bottom sheet
                // is shown instead.
                if (controller.viewModel.firstLoad) {
                    with(controller.viewModel) {
                        // The doOnSubscribe consumer runs when the request starts and the
                        // doFinally action runs after success or error, so both bracket the add
                        // call.
                        tradeSystemRepository.addFavorite(1, symbol).doOnSubscribe(
                            FunctionConsumer(16, NtsFavoriteCallback(this, 5))
                        )
                            .doFinally(DialogCompletionAction(this, 6))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                FunctionConsumer(17, LambdaDispatcher(3, this, symbol)),
                                FunctionConsumer(18, NtsFavoriteCallback(this, 7))
                            ).addTo(disposables)
                    }
                } else {
                    controller.binding.root.let { view ->
                        SignInBottomSheetDialog(view.context).show()
                    }
                }
            }
            10 -> {
                val error = argument as String
                controller.binding.let { binding ->
                    PoloToast.show(
                        binding.root.context,
                        when {
                            // An empty error message is replaced by the localized no-network text;
                            // any other message is shown as given.
                            error.isEmpty() -> binding.root.context.getString(com.obvator.poloniex.R.string.no_network)
                            else -> error
                        },
                        PoloToast.Duration.SHORT,
                        com.obvator.poloniex.R.drawable.design_svg_polotoast_negative
                    )
                }
            }
            11 -> {
                // The stored sort type is reapplied, for example after the list changes; the
                // explicit Unit is the branch result.
                controller.handleSortType(controller.sortType)
                Unit
            }
            12 -> {
                val sortType = argument as CurrentSelectSortType
                with(controller) {
                    // The new type is stored before it is applied, so later case 11 calls reapply
                    // this same choice.
                    controller.sortType = sortType
                    handleSortType(sortType)
                }
            }
            13 -> {
                // True opens the symbol reminder info screen; false logs the ticker-creation view
                // event and opens the spot reminder ticker screen. Both screens receive the symbol
                // in the bundle.
                val it1 = argument as Pair<Boolean, String>
                if (it1.first) {
                    val bundle = Bundle()
                    bundle.putString("symbol", it1.second)
                    bundle.putBoolean("is_spot", true)
                    // The screen is pushed on the router three parent controllers up; if any of
                    // those parents or the router is null, nothing is pushed.
                    controller.parentController?.parentController?.parentController?.router?.apply {
                        pushController(
                            RouterTransaction.with(com.obvator.poloniex.main.common.CommonController(
                                FragmentType.SYMBOL_REMINDER_INFO, bundle))
                        )
                    }
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams("Market", "Spot", it1.second)
                    )

                    val bundle = Bundle()
                    bundle.putString("symbol", it1.second)
                    bundle.putString("source", "Market")
                    controller.parentController?.parentController?.parentController?.router?.apply {
                        pushController(
                            RouterTransaction.with(
                                com.obvator.poloniex.main.common.CommonController(
                                    FragmentType.SPOT_REMINDER_TICKER,
                                    bundle
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                val it = argument as String
                with(controller) {
                    // "BTC" is shown as "USD" and any other value is used unchanged as the quote
                    // currency.
                    quoteCurrency = if (it == "BTC") "USD" else it
                    val arr =  marketBeanMap
                    with(controller) {
                        usdRate = calculateUsdRate()

                        // Conversion runs only over existing beans; with an empty map the currency
                        // and rate are stored but nothing is redrawn.
                        if (arr.isNotEmpty()) {
                            for (bean in arr.values) {
                                // Each bean is converted on a copy, and the copy then replaces the
                                // original under the same symbol key.
                                val dBean = bean.copy()
                                // When the flag is true, toFiat is the multiplier times the price,
                                // formatted in quoteCurrency; for example, a multiplier of 2 and a
                                // price of 3.5 give 7.0. Any exception in that step, or a false
                                // flag, yields "--".
                                val (boolean, bigDecimal) = convertToUsd(dBean)
                                val toFiat = if (boolean) {
                                    try {
                                        val price =
                                            bigDecimal!!.multiply(dBean.price.toBigDecimal())
                                        FormatUtils.formatApproxCurrency(quoteCurrency, price.toDouble())
                                    } catch (e: Exception) {
                                        "--"
                                    }
                                } else {
                                    "--"
                                }
                                dBean.toFiat = toFiat
                                // The amount is converted only when the price conversion produced
                                // a value other than "--", which needs the flag to be true and a
                                // non-null multiplier.
                                if (toFiat != "--") {
                                    dBean.updateAmountToFiat(
                                        boolean,
                                        bigDecimal!!,
                                        dBean.amount,
                                        quoteCurrency
                                    )
                                }
                                arr[dBean.symbol] = dBean
                            }
                            // After conversion the view shows the favorites list if any favorites
                            // are stored, or the add-favorites view if none are.
                            if (controller.favoriteBeans.isNotEmpty()) {
                                updateFavoriteList()
                            } else {
                                showAddFavoriteData()
                            }
                        }
                    }
                }
            }
        }
    }
}
