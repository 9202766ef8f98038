/*
 * Keeps the global search screen's state in Rx processors: spot rows, futures rows, earn products,
 * spot and futures tickers, the typed text and the chosen result page. combineSpotList and
 * combineFuturesList join symbol info with tickers by symbol and set favourite flags. Callers then
 * publish the rows through onSpotListLoaded or onFuturesListLoaded, and earn products through
 * onAccountDataLoaded. Screens read each processor through a stream method that keeps only the
 * newest value under backpressure. Favourite changes go to the spot or futures repository, chosen
 * by isSpot.
 */
package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

/**
 * Singleton scope means every consumer injected from the same component shares these processors
 * and their latest values.
 */
@Singleton
class GlobalSearchManager @Inject constructor(
    val ntsRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val currencyManager: NewCurrencyManager,
    val sessionManager: SessionManager
) {

    companion object {
        const val ZERO = 0
    }

    /**
     * A BehaviorProcessor replays its last list to each new subscriber, while a PublishProcessor
     * such as the one below reaches only subscribers present at emission.
     */
    val spotInfoState = BehaviorProcessor.create<List<GlobalSearchSymbolItem>>()
    /** Spot tickers as the ticker socket pushes them. */
    val spotInfoEvents = PublishProcessor.create<List<SymbolTicker>>()

    /**
     * Holds the latest futures rows, fed by onFuturesListLoaded.
     */
    val favoriteState = BehaviorProcessor.create<List<GlobalSearchSymbolItem>>()
    /**
     * Holds the latest earn products, fed by onAccountDataLoaded.
     */
    val favoriteEvents = BehaviorProcessor.create<List<SpotEarnProduct>>()

    /** Futures tickers; rows match them by contract symbol. */
    val tickerState = BehaviorProcessor.create<List<ContractQuotes>>()

    /** The text typed on the search screen, separators stripped; empty while nothing is typed. */
    val contractState: BehaviorProcessor<String> = BehaviorProcessor.createDefault("")
    /** Result page the search screen switches to. */
    val contractEvents = PublishProcessor.create<Int>()

    val favoriteChangeEvents = PublishProcessor.create<Boolean>()

    /**
     * onBackpressureLatest lets a slow consumer skip to the newest value instead of failing with
     * MissingBackpressureException; every stream method below does the same.
     */
    fun streamSearchText(): Flowable<String> = contractState.onBackpressureLatest()

    fun streamSpotList(): Flowable<List<GlobalSearchSymbolItem>> = spotInfoState.onBackpressureLatest()

    fun streamFutureList(): Flowable<List<GlobalSearchSymbolItem>> = favoriteState.onBackpressureLatest()

    fun streamEarnList(): Flowable<List<SpotEarnProduct>> = favoriteEvents.onBackpressureLatest()

    fun streamSpotTicker(): Flowable<List<SymbolTicker>> = spotInfoEvents.onBackpressureLatest()

    fun streamFutureTicker(): Flowable<List<ContractQuotes>> = tickerState.onBackpressureLatest()

    /**
     * One row per spot symbol with its latest ticker and favourite flag; the base currency's full
     * name comes from the currencies the currency manager last published.
     */
    fun combineSpotList(symbols: List<SymbolInfo>, tickers: List<SymbolTicker>, favorites: Any?): List<GlobalSearchSymbolItem> {
        // Favourites arrive untyped: a null, a non-List or non-String elements simply drop out,
        // leaving those rows unflagged rather than failing.
        val favoriteSymbols = (favorites as? List<*>)?.filterIsInstance<String>()?.toSet() ?: emptySet()
        // If two tickers share a symbol the later one wins; a symbol with no ticker gets null
        // change, price and volume.
        val tickerBySymbol = tickers.associateBy { it.symbol }
        return symbols.map { info ->
            val ticker = tickerBySymbol[info.symbol]
            // The OrNull parsers turn empty or malformed ticker strings into null instead of
            // throwing, e.g. dailyChange "0.0125" gives 0.0125 and "" gives null. A base currency
            // absent from the currency manager's list gets an empty full name.
            GlobalSearchSymbolItem(
                isSpot = true,
                symbol = info.symbol,
                quoteCurrency = info.quoteCurrencyName,
                baseCurrency = info.baseCurrencyName,
                displayName = info.displayName,
                priceScale = info.tradeLimit.priceScale.toInt(),
                baseCurrencyFullName = currencyManager.currencies.find { it.currency == info.baseCurrencyName }?.fullName ?: "",
                percentChange = ticker?.dailyChange?.toDoubleOrNull(),
                price = ticker?.close?.toBigDecimalOrNull(),
                volume = ticker?.amount?.toBigDecimalOrNull(),
                isFavorite = favoriteSymbols.contains(info.symbol),
                crossMargin = info.crossMargin
            )
        }
    }

    fun onSpotListLoaded(list: List<GlobalSearchSymbolItem>) = spotInfoState.onNext(list)

    /** One row per futures contract with its quote and favourite flag. */
    fun combineFuturesList(infos: List<KuMexInfo>, contracts: List<ContractQuotes>, favorites: Result<List<String>>): List<GlobalSearchSymbolItem> {
        // Only a Result.Success contributes favourites; any other result leaves every row
        // unflagged.
        val favoriteSymbols = (favorites as? Result.Success)?.value?.toSet() ?: emptySet()
        val quoteBySymbol = contracts.associateBy { it.s }
        return infos.map { info ->
            val quote = quoteBySymbol[info.symbol]
            // Missing fields fall back: no alias shows the raw symbol, an absent or non-integer
            // pxScale gives 0, and absent currency codes give empty strings.
            GlobalSearchSymbolItem(
                isSpot = false,
                symbol = info.symbol,
                quoteCurrency = info.qCcy ?: "",
                baseCurrency = info.bCcy ?: "",
                displayName = info.alias ?: info.symbol,
                priceScale = info.pxScale?.toIntOrNull() ?: 0,
                percentChange = quote?.dC?.toDouble(),
                price = quote?.c,
                volume = quote?.qty,
                isFavorite = favoriteSymbols.contains(info.symbol)
            )
        }
    }

    fun onFuturesListLoaded(list: List<GlobalSearchSymbolItem>) = favoriteState.onNext(list)

    /** Takes either the signed-in product list or the public products response. */
    fun onAccountDataLoaded(data: Any) {
        // The List cast checks only the List type: a non-List throws ClassCastException here,
        // while wrong element types fail later when subscribers read the elements.
        @Suppress("UNCHECKED_CAST")
        val products = if (data is SpotEarnProductReturn) data.products else data as List<SpotEarnProduct>
        favoriteEvents.onNext(products)
    }

    /**
     * Only building the Rx source runs on Dispatchers.IO; the Flow from asFlow subscribes when the
     * caller collects it, so the request follows the collector's context unless the source sets
     * its own scheduler.
     */
    suspend fun addFavoriteSymbol(symbol: String, isSpot: Boolean) = withContext(Dispatchers.IO) {
        if (isSpot) ntsRepository.addFavorite(symbol).asFlow()
        else futureRepository.addFavorite(symbol).asFlow()
    }

    suspend fun removeFavoriteSymbol(symbol: String, isSpot: Boolean) = withContext(Dispatchers.IO) {
        if (isSpot) ntsRepository.removeFavorite(symbol).asFlow()
        else futureRepository.deleteFavorite(symbol).asFlow()
    }


}
