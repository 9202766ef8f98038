/*
 * Handles the results and errors of the HomeViewModel streams through one Function1 whose kind
 * picks the branch. Most branches cast p1, write it into a view model event or field, and return
 * Unit. Kinds 4 and 6 and the else branch instead return a new value for the caller to pass on.
 * Branches share view model state: kinds 8 and 9 set conversionRate before calling loadMarketData,
 * kinds 13 and 14 fill allSymbols, and the else branch reads all three of conversionRate,
 * allSymbols and quoteCurrency.
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.HomePageTicker
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.messagecenter.MessagePageList
import com.velrivex.poloniex.domain.model.news.HomeContent
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.main.nts.findUsdPrice

import io.reactivex.BackpressureStrategy

import java.math.BigDecimal

import timber.log.Timber

/**
 * Shared callback for the [HomeViewModel] streams; [kind] selects which result is handled.
 */
class HomeViewModelHandler(
    val viewModel: HomeViewModel,
    val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                // Every branch casts p1 to the type its kind expects, and a mismatched type throws
                // ClassCastException.
                viewModel.balanceEvent.value = p1 as List<*>
            }
            1 -> {
                val p1 = p1 as List<SymbolTicker>

                viewModel.quoteRates = p1
            }
            2 -> {
                val content = p1 as HomeContent

                viewModel.gridEvent.value = content
            }
            3 -> {
                val it = p1 as Throwable

                Timber.i(it)
                viewModel.gridEvent.value = null
            }
            4 -> {
                val homePageTicker = p1 as HomePageTicker

                // Each of the five ticker lists is mapped through createMarketBean in source order
                // and copied into an ArrayList, then the grouped result is returned instead of
                // Unit.
                val newAssetBeans = ArrayList(homePageTicker.newAssets.map { viewModel.createMarketBean(it) })
                val gainerBeans = ArrayList(homePageTicker.topGainers.map { viewModel.createMarketBean(it) })
                val loserBeans = ArrayList(homePageTicker.topLosers.map { viewModel.createMarketBean(it) })
                val amountBeans = ArrayList(homePageTicker.topAmounts.map { viewModel.createMarketBean(it) })
                val recommendBeans = ArrayList(homePageTicker.recommends.map { viewModel.createMarketBean(it) })

                return HomePageMarketBeans(
                    newAssets = newAssetBeans,
                    topGainers = gainerBeans,
                    topLosers = loserBeans,
                    topAmounts = amountBeans,
                    recommends = recommendBeans
                )
            }
            5 -> {
                viewModel.stateEvent.value = (p1 as MessagePageList).page.items
            }
            6 -> {
                val session = p1 as Session

                val trade = viewModel.newTradeRepository
                // A fully signed-in session gets the pending withdraws stream and any other
                // session gets the fee schedule. LATEST backpressure keeps only the newest item
                // when the consumer falls behind.
                return if (session.isFullySignedIn) {
                    trade.getPendingWithdraws()
                        .toFlowable(BackpressureStrategy.LATEST)
                } else {
                    trade.getTradeFeeSchedule()
                        .toFlowable(BackpressureStrategy.LATEST)
                }
            }
            7 -> {
                val p1 = p1 as List<HomeEarnProduct>

                // Icons are written onto the product objects in place before the same list is
                // published, so observers receive items that already have icons.
                p1.forEach {
                    val icon = viewModel.publicMarketsManager.getIconUrl(
                        it.subscribeCurrencyName, viewModel.sharedPreferences.isDarkThemeEnabled()
                    )
                    it.icon = icon
                }
                viewModel.flagEvent.value = p1
            }
            8 -> {
                val result = p1 as List<ExchangeRate>

                // findUsdPrice yields a pair whose first flag tells whether second holds a rate.
                // Either way conversionRate is set before loadMarketData runs, so it is never left
                // at a stale value.
                result.findUsdPrice(viewModel.quoteCurrency).apply {
                    if (first) {
                        viewModel.conversionRate = second as BigDecimal
                        viewModel.loadMarketData()
                    } else {
                        viewModel.conversionRate = BigDecimal.ZERO
                        viewModel.loadMarketData()
                    }
                }
            }
            9 -> {
                val it = p1 as Throwable

                Timber.i(it)
                // An error falls back to a zero rate, like the not-found case, so market data
                // still loads. Fiat values then come out as zero.
                viewModel.conversionRate = BigDecimal.ZERO
                viewModel.loadMarketData()
            }
            10 -> {
                val result = p1 as Result<*>
                // Only a Success updates headerEvent. A Failure is logged and leaves the previous
                // header value in place.
                when (result) {
                    is Result.Success -> {
                        viewModel.headerEvent.value = result.value
                    }
                    is Result.Failure -> {
                        Timber.d(result.detail)
                    }
                }
            }
            11 -> {
                val p1 = p1 as List<SymbolInfo>

                viewModel.setSymbolList(p1)
            }
            12 -> {
                val it = p1 as Throwable

                // On error an empty list is set so that consumers see no symbols.
                viewModel.setSymbolList(emptyList())
                it.printStackTrace()
            }
            13 -> {
                val p1 = p1 as List<KuMexInfo>

                viewModel.allSymbols = p1
            }
            14 -> {
                val it = p1 as Throwable

                // With an empty allSymbols the else branch finds no match for any quote and uses
                // its defaults of precision 8 and empty currency strings.
                viewModel.allSymbols = emptyList()
                Timber.i(it)
            }
            15 -> {
                val serverTime = p1 as Long

                // Symbols already visible but not yet tradable, limited to those opening within three days
                val preCoinList = viewModel.symbolList?.let { list ->
                    list.filter {
                        // Keeps symbols with visibleStartTime <= serverTime < tradableStartTime.
                        // For example, with serverTime 1000, visible 500 and tradable 2000 the
                        // symbol is kept with a countdown of 1000.
                        serverTime >= it.visibleStartTime.toLong()
                            && serverTime < it.tradableStartTime.toLong()
                    }
                }?.sortedBy { it.tradableStartTime.toLong() }.run {
                    // A null symbolList makes the whole chain null. The countdown limit is
                    // 3*24*60*60*1000 = 259,200,000 in the same unit as serverTime.
                    this?.map {
                        PreCoinBean(
                            it.tradableStartTime,
                            it.symbol,
                            viewModel.publicMarketsManager.getIconUrl(
                                it.baseCurrencyName,
                                viewModel.sharedPreferences.isDarkThemeEnabled()
                            ),
                            it.tradableStartTime.toLong() - serverTime
                        )
                    }?.filter { precoinInfo ->
                        precoinInfo.cutdownTime < 3 * 24 * 60 * 60 * 1000
                    }
                }
                // The list is sorted by the soonest tradable start, and contractEvent receives
                // null when symbolList is null.
                viewModel.contractEvent.value = preCoinList

                // Takes up to ten symbols with the latest tradableStartTime. Because they go into
                // a set, duplicate symbols collapse and the set can hold fewer than ten.
                viewModel.extraEvent.value =
                    viewModel.symbolList?.sortedByDescending { it.tradableStartTime.toLong() }
                        ?.take(10)
                        ?.map { it.symbol }
                        ?.toMutableSet()
            }
            16 -> {
                val futureResult = p1 as HomePageMarketBeans

                // A successful futures ticker result is published unchanged, and the error branch
                // below clears it to null.
                viewModel.tickerEvent.value = futureResult
            }
            17 -> {
                val it = p1 as Throwable

                viewModel.tickerEvent.value = null
                Timber.i(it)
            }
            else -> {
                // Every kind not listed above, including 18 and up or negatives, is treated as a
                // list of contract quotes.
                val result = p1 as List<ContractQuotes>

                val futureMarketBeans = result.map { entity ->
                    val symbolData = viewModel.allSymbols.find { it.symbol == entity.s }
                    // legalPrice multiplies entity.mPx by conversionRate. When entity.mPx is null,
                    // formatApproxCurrency receives null.
                    FutureMarketBean(
                        symbol = entity.s,
                        price = entity.c,
                        turnOver = entity.amt,
                        priceChange = entity.dC,
                        volume = entity.qty,
                        legalPrice = FormatUtils.formatApproxCurrency(
                            viewModel.quoteCurrency,
                            entity.mPx?.times(viewModel.conversionRate)?.toDouble()
                        ),
                        priceScale = symbolData?.contractPricePrecision() ?: 8,
                        amountScale = symbolData?.volumePrecision ?: 8,
                        baseCurrency = symbolData?.bCcy ?: "",
                        quoteCurrency = symbolData?.qCcy ?: "",
                        settleUnit = symbolData?.settleUnit ?: "",
                        iconUrl = viewModel.publicMarketsManager.getIconUrl(
                            symbolData?.bCcy ?: "",
                            viewModel.sharedPreferences.isDarkThemeEnabled()
                        )
                    ).apply {
                        // This runs on each new bean with its own turnOver and the view model's
                        // current conversionRate and quoteCurrency before the list is returned.
                        updateTurnOverToFiat(
                            this.turnOver,
                            true,
                            viewModel.conversionRate,
                            viewModel.quoteCurrency
                        )
                    }
                }
                // The mapped beans are returned to the caller instead of Unit.
                return futureMarketBeans
            }
        }
        // This return is reached by every branch without its own return, so they yield Unit.
        return Unit
    }
}
