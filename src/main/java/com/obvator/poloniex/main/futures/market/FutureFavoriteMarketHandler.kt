/*
 * Routes one untyped callback value to a handler for the favorite futures market screen, picking
 * the handler by the integer branch fixed at construction. Each handler casts the value to the
 * type it expects and reads or changes state held on the controller: beanMap keyed by symbol,
 * sortedBeans, pendingBeans (USDT prices), fiatRate, fiatCurrency and currentSortType. Favorite
 * contract info builds beanMap, then live quotes and fiat changes replace its beans with updated
 * copies, and handleSortType redraws the list in the current order. Other handlers show toasts,
 * push screens onto the router three controllers up, or start repository calls whose subscriptions
 * join the view model's disposables.
 */
package com.obvator.poloniex.main.futures.market

import app.action.DispatchLambda
import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerFavoriteFutureMarketBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.ConsumerDispatcher
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import app.consumers.ResultDiscardConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.update.DialogCompletionAction

/**
 * Implements (Any?) -> Unit so an instance can be passed wherever a one-argument callback is
 * expected; since branch never changes, one instance handles only one kind of callback.
 */
class FutureFavoriteMarketHandler(
    val controller: FutureFavoriteMarketController,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * Branch codes matched in invoke; any branch value not listed here, such as 13 or -1, falls
     * through to the else case and is treated as a new bean list for updateList.
     */
    companion object {
        private const val BRANCH_UPDATE_QUOTES = 0
        private const val BRANCH_SORT_TYPE = 1
        private const val BRANCH_ITEM_CLICK = 2
        private const val BRANCH_ITEM_DELETE = 3
        private const val BRANCH_ITEM_TOP = 4
        private const val BRANCH_REFRESH_WHEN_LOGIN = 5
        private const val BRANCH_HANDLE_ERROR = 6
        private const val BRANCH_REMIND = 7
        private const val BRANCH_BASE_CURRENCY = 8
        private const val BRANCH_FIAT_QUOTATION = 9
        private const val BRANCH_REQUEST_FIAT_RATE_FAIL = 10
        private const val BRANCH_REMOVE_FAV_COMPLETE = 11
        private const val BRANCH_UPDATE_FAV_DATA = 12
    }

    /**
     * The casts to generic List and Pair types are unchecked, so a wrong element type does not
     * fail at the cast but later, when an element is read as the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (branch) {
            BRANCH_UPDATE_QUOTES -> onQuotesReceived(p1 as List<WsContractQuotes>)
            BRANCH_SORT_TYPE -> onSortTypeSelected(p1 as CurrentSelectSortType)
            BRANCH_ITEM_CLICK -> onItemClick(p1 as FutureMarketBean)
            BRANCH_ITEM_DELETE -> onItemDelete(p1 as FutureMarketBean)
            BRANCH_ITEM_TOP -> onItemTop(p1 as FutureMarketBean)
            BRANCH_REFRESH_WHEN_LOGIN -> requestFavData(p1 as String)
            BRANCH_HANDLE_ERROR -> handleError(p1 as String)
            BRANCH_BASE_CURRENCY -> onBaseCurrencySelectChanged(p1 as String)
            BRANCH_FIAT_QUOTATION -> onFiatQuotesReceived(p1 as List<ExchangeRate>)
            BRANCH_REQUEST_FIAT_RATE_FAIL -> onRequestFiatRateFail(p1 as Boolean)
            BRANCH_REMOVE_FAV_COMPLETE -> removeFavComplete(p1 as Boolean)
            BRANCH_UPDATE_FAV_DATA -> updateFavData(p1 as List<KuMexInfo>)
            BRANCH_REMIND -> notifyRemind(p1 as Pair<Boolean, String>)
            else -> updateList(p1 as List<FutureMarketBean>)
        }
    }

    /**
     * Replaces the contents of sortedBeans in place rather than swapping in a new list, so any
     * holder of that same list sees the new data; the re-sort is skipped while beanMap is empty.
     */
    private fun updateList(data: List<FutureMarketBean>) {
        controller.sortedBeans.run {
            clear()
            addAll(data)
        }
        if (controller.beanMap.isNotEmpty()) {
            controller.handleSortType(controller.currentSortType)
        }
    }

    /**
     * The type is stored before sorting so later quote batches and currency changes, which sort by
     * currentSortType, keep this order.
     */
    private fun onSortTypeSelected(type: CurrentSelectSortType) {
        controller.currentSortType = type
        controller.handleSortType(type)
    }

    /**
     * Runs only while viewModel.isFirstLoad is true, otherwise shows the sign-in sheet instead;
     * the doOnSubscribe and doFinally callbacks bracket the request on success and on error alike,
     * results arrive on the main thread, and the subscription is added to the view model's
     * disposables.
     */
    private fun requestFavData(symbol: String) {
        if (controller.viewModel.isFirstLoad) {
            val viewModel = controller.viewModel
            viewModel.newTradeSystemRepository.getRewardStatus(2, symbol)
                .doOnSubscribe(ConsumerDispatcher(25, FavoriteMarketCallback(viewModel, 4)))
                .doFinally(DialogCompletionAction(viewModel, 3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerDispatcher(27, DispatchLambda(19, viewModel, symbol)),
                    ConsumerDispatcher(28, FavoriteMarketCallback(viewModel, 5))
                )
                .addTo(viewModel.disposables)
        } else {
            SignInBottomSheetDialog(binding.root.context).show()
        }
    }

    /**
     * Hides the loading view and rebuilds beanMap from scratch with one bean per symbol; if two
     * entries share a symbol, the later one wins. Price, volume and fiat fields are not set here;
     * onQuotesReceived fills them, and no sort is triggered from this method.
     */
    private fun updateFavData(conInfos: List<KuMexInfo>) {
        binding.loadingLayout.hide()
        val beanMap = controller.beanMap
        beanMap.clear()
        conInfos.forEach {
            beanMap[it.symbol] = FutureMarketBean(
                symbol = it.symbol,
                priceScale = it.contractPricePrecision(),
                amountScale = it.volumePrecision,
                settleUnit = it.settleUnit,
                baseCurrency = it.bCcy,
                quoteCurrency = it.qCcy,
            )
        }
    }

    private fun onFiatQuotesReceived(quotes: List<ExchangeRate>) {
        // The quotes are stored before resolveFiatRate runs, so the new rate is derived from them.
        controller.exchangeRates = quotes
        controller.fiatRate = controller.resolveFiatRate()
    }

    /**
     * Only the no-network case gives feedback; any other failure just hides the loading view. With
     * an empty adapter the full empty state is shown, otherwise the current list stays and a short
     * toast appears.
     */
    private fun onRequestFiatRateFail(noNetwork: Boolean) {
        binding.loadingLayout.hide()
        if (noNetwork) {
            if (controller.adapter.items.isEmpty()) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.emptyImage.setImageResource(R.drawable.svg_no_wifi)
                com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.no_network, binding.emptyText)
            } else {
                PoloToast.showResource(binding.root.context, R.string.no_network, PoloToast.Duration.SHORT)
            }
        }
    }

    /**
     * An empty message is replaced by the no_network string, so the error toast never shows blank
     * text.
     */
    private fun handleError(msg: String) {
        val context = binding.root.context
        PoloToast.show(
            context,
            if (msg.isEmpty()) {
                com.jallelor.sdk.SdkHelpers.getString(binding.root, R.string.no_network, "getString(...)")
            } else {
                msg
            },
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
    }

    /**
     * BTC maps to USD and any other value is used as the fiat currency unchanged, for example
     * "BTC" gives "USD" and "EUR" stays "EUR"; fiatRate is recomputed only after fiatCurrency has
     * been set.
     */
    private fun onBaseCurrencySelectChanged(baseCurrency: String) {
        controller.run {
            fiatCurrency = when (baseCurrency) {
                "BTC" -> "USD"
                else -> baseCurrency
            }
            val data = beanMap
            fiatRate = resolveFiatRate()
            if (data.isNotEmpty()) {
                // Each bean is copied and the copy replaces the original under the same symbol, so
                // the previous bean objects are not changed by the setters below.
                for (m in data.values) {
                    val target = m.copy()
                    val pair = target.convertToFiat(fiatRate, pendingBeans)
                    target.legalPrice =
                        if (pair.first && target.price != null) {
                            FormatUtils.formatApproxCurrency(fiatCurrency, (target.price!! * pair.second).toDouble())
                        } else {
                            "--"
                        }
                    target.updateTurnOverToFiat(
                        target.turnOver,
                        fiatRate.first,
                        fiatRate.second,
                        fiatCurrency
                    )
                    data[target.symbol] = target
                }
                // Sorting runs only when there were beans to convert, so an empty map leaves the
                // list untouched.
                handleSortType(currentSortType)
            }
        }
    }

    /**
     * Shows a positive or negative toast depending on whether removing the favorite succeeded.
     */
    private fun removeFavComplete(success: Boolean) {
        if (success) {
            PoloToast.showResource(
                context = binding.root.context,
                textId = R.string.remove_favorite_success,
                iconId = R.drawable.design_svg_polotoast_positive
            )
        } else {
            PoloToast.showResource(
                context = binding.root.context,
                textId = R.string.remove_favorite_failed,
                iconId = R.drawable.design_svg_polotoast_negative
            )
        }
    }

    /**
     * Records the Top click for analytics, then asks the repository to pin this symbol; success
     * and error are handed to FollowerResultHandler instances on the main thread and the
     * subscription joins the view model's disposables.
     */
    private fun onItemTop(item: FutureMarketBean) {
        DataAnalysis.trackEvent(
            "appClick_Markets_Pair",
            MarketAnalysisHelp.buildTabParams(
                "Favorites",
                "Future",
                buttonName = "Top",
                pair = "${item.baseCurrency}${item.quoteCurrency}",
                isSpot = false
            )
        )
        val viewModel = controller.viewModel
        viewModel.futureRepository.topFavorite(item.symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResultDiscardConsumer(1, FollowerResultHandler(5)),
                ConsumerDispatcher(29, FollowerResultHandler(6))
            )
            .addTo(viewModel.disposables)
    }

    /**
     * Records the Remove_favorite click, then deletes the symbol from favorites; both outcomes go
     * to FavoriteMarketCallback instances with different branch numbers, observed on the main
     * thread.
     */
    private fun onItemDelete(item: FutureMarketBean) {
        DataAnalysis.trackEvent(
            "appClick_Markets_Pair",
            MarketAnalysisHelp.buildTabParams(
                "Favorites",
                "Future",
                buttonName = "Remove_favorite",
                pair = "${item.baseCurrency}${item.quoteCurrency}",
                isSpot = false
            )
        )
        val viewModel = controller.viewModel
        viewModel.disposables.add(
            viewModel.futureRepository.deleteFavorite(item.symbol)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MarketConsumerDispatcher(0, FavoriteMarketCallback(viewModel, 6)),
                    MarketConsumerDispatcher(1, FavoriteMarketCallback(viewModel, 7))
                )
        )
    }

    /**
     * After recording the click, opens the symbol screen on the router of the controller three
     * levels up; if any of those ancestors or its router is null, nothing is pushed.
     */
    private fun onItemClick(item: FutureMarketBean) {
        DataAnalysis.trackEvent(
            "appClick_Markets_Pair",
            MarketAnalysisHelp.buildTabParams(
                "Favorites",
                "Future",
                pair = "${item.baseCurrency}${item.quoteCurrency}",
                isSpot = false
            )
        )
        controller.parentController
            ?.parentController
            ?.parentController
            ?.router
            ?.let { router ->
                val transaction = RouterTransaction.with(createSymbolController(item.symbol, true))
                com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
            }
    }

    /**
     * Quotes that arrive while the controller is paused or the favorite tab is hidden are dropped,
     * not queued, and quotes whose symbol is not in beanMap are ignored in both passes.
     */
    private fun onQuotesReceived(data: List<WsContractQuotes>) {
        if (controller.isPaused) {
            return
        }
        if (!NTSMarketsContainerController.FAVORITE_TAB_SHOW) {
            return
        }
        val beanMap = controller.beanMap
        val usdtPrices = controller.pendingBeans
        // Collect USDT prices first so the fiat conversion below can use them
        for (q in data) {
            val m = beanMap[q.s] ?: continue
            val quoteCurrency = m.quoteCurrency
            // Only USDT-quoted beans with a non-null close price are recorded, keyed as base and
            // quote joined by an underscore, for example BTC_USDT.
            if (quoteCurrency == "USDT" && q.c != null) {
                usdtPrices["${m.baseCurrency}_$quoteCurrency"] = q.c!!
            }
        }
        for (q in data) {
            val m = beanMap[q.s]
            if (m != null) {
                // The copy is put into the map before its fields are set, so the map ends up
                // holding the updated copy.
                val target = m.copy()
                beanMap[q.s] = target
                // Compares the old price with the new close before price is overwritten: old 100
                // and new 101 gives true, old 101 and new 100 gives false, and equal or missing
                // prices give null.
                target.isPriceChangePositive = when {
                    target.price != null && q.c != null && target.price!! < q.c!! -> true
                    target.price != null && q.c != null && target.price!! > q.c!! -> false
                    else -> null
                }
                target.price = q.c
                target.turnOver = q.amt
                target.volume = q.qty
                target.priceChange = q.dC
                // Uses the USDT prices collected in the first pass, including those from this same
                // batch.
                val pair = target.convertToFiat(controller.fiatRate, usdtPrices)
                target.legalPrice =
                    if (pair.first && q.c != null) {
                        FormatUtils.formatApproxCurrency(controller.fiatCurrency, (q.c!! * pair.second).toDouble())
                    } else {
                        "--"
                    }
                target.updateTurnOverToFiat(
                    target.turnOver,
                    controller.fiatRate.first,
                    controller.fiatRate.second,
                    controller.fiatCurrency
                )
            }
        }
        // Sorting runs once after the whole batch rather than once per quote.
        controller.handleSortType(controller.currentSortType)
    }

    /**
     * When the flag is true, opens the reminder info screen for the symbol; otherwise records the
     * view event and opens the create-reminder screen with source Market. Both push onto the
     * router three controllers up and do nothing if it is null.
     */
    private fun notifyRemind(pair: Pair<Boolean, String>) {
        if (pair.first) {
            val bundle = Bundle().apply {
                putString("symbol", pair.second)
                putBoolean("is_spot", false)
            }
            controller.parentController
                ?.parentController
                ?.parentController
                ?.router
                ?.let { router ->
                    val transaction = RouterTransaction.with(
                        CommonController(FragmentType.SYMBOL_REMINDER_INFO, bundle)
                    )
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                }
        } else {
            DataAnalysis.trackEvent(
                "appView_creatTicker",
                TicketReminderAnalysisHelp.buildBaseParams("Market", "Future", pair.second)
            )
            val bundle = Bundle().apply {
                putString("symbol", pair.second)
                putString("source", "Market")
            }
            controller.parentController
                ?.parentController
                ?.parentController
                ?.router
                ?.let { router ->
                    val transaction = RouterTransaction.with(
                        CommonController(FragmentType.FUTURE_REMINDER_TICKER, bundle)
                    )
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                }
        }
    }

    /**
     * Reads controller.binding on every access, so handlers always use the controller's current
     * binding rather than one captured when this handler was created.
     */
    private val binding: ControllerFavoriteFutureMarketBinding get() = controller.binding
}
