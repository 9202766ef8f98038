/*
 * Builds spot search rows from symbol info, tickers and a favourite-beans result, implementing Rx
 * Function3. The arguments are cast to their expected types, and each symbol is joined to its
 * ticker by a linear search. SpotFavoriteMarker then flags favourites in place before the list is
 * returned.
 */
package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import io.reactivex.functions.Function3
import java.math.BigDecimal

class SpotCombineLatest<T1, T2, T3, R>(private val searchManager: GlobalSearchManager) : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // The casts fix the argument order: symbol infos, tickers, favourites; a mismatched outer
        // type throws ClassCastException.
        t3 as Result<*>
        t2 as List<SymbolTicker>
        t1 as List<SymbolInfo>
        val currencies = searchManager.currencyManager.currencies.toList()
        val spotItems = t1.mapTo(ArrayList(t1.size)) {
            val ticker = t2.firstOrNull { item -> item.symbol == it.symbol }
            GlobalSearchSymbolItem(
                isSpot = true,
                symbol = it.symbol,
                quoteCurrency = it.quoteCurrencyName,
                baseCurrency = it.baseCurrencyName,
                crossMargin = it.crossMargin,
                showSymbol = it.baseCurrencyName + it.quoteCurrencyName,
                pricePrecisionLength = it.tradeLimit.priceScale.toInt(),
                nameCn = currencies.firstOrNull { currency -> currency.currency == it.baseCurrencyName }?.fullName ?: "",
                dc = ticker?.dailyChange?.let { change -> if (change.isEmpty()) null else change.toDouble() },
                mPx = ticker?.close?.let { close -> if (close.isEmpty()) null else BigDecimal(close) },
                qty = ticker?.amount?.let { amount -> if (amount.isEmpty()) null else BigDecimal(amount) },
            )
        }
        val result = t3 as Result<List<FavoriteBean>>
        // Flags matching rows in place by FavoriteBean.symbol, so this must run before spotItems
        // is returned.
        result.onSuccess(SpotFavoriteMarker(spotItems))
        return spotItems as R
    }
}
