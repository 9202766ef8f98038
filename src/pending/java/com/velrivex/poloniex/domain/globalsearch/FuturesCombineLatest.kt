/*
 * Turns futures contract info, quotes and a favourites result into search rows, implementing Rx
 * Function3. The generic arguments are cast to their expected types inside apply and rows are
 * built per contract. FuturesFavoriteMarker then flags favourites in place before the same list is
 * returned.
 */
package com.velrivex.poloniex.domain.globalsearch

import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import io.reactivex.functions.Function3

class FuturesCombineLatest<T1, T2, T3, R>(private val searchManager: GlobalSearchManager) : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {

        // These casts fix the argument order: contract infos, quotes, favourites; a non-List or
        // non-Result argument throws ClassCastException.
        t3 as Result<*>
        t2 as List<ContractQuotes>
        t1 as List<KuMexInfo>
        val currencies = searchManager.currencyManager.currencies.toList()

        val futuresItem = t1.mapTo(ArrayList(t1.size)) {
            // A linear search per contract; on duplicate symbols the first quote wins, unlike
            // combineFuturesList, where the last wins.
            val quotes = t2.firstOrNull { item -> item.s == it.symbol }
            // nameCn is looked up by the same xbtToBtc-converted base code used for baseCurrency.
            GlobalSearchSymbolItem(
                isSpot = false,
                symbol = it.symbol,
                quoteCurrency = it.qCcy.xbtToBtc() ?: "",
                baseCurrency = it.bCcy.xbtToBtc() ?: "",
                showSymbol = (it.bCcy.xbtToBtc() ?: "") + (it.qCcy.xbtToBtc() ?: ""),
                pricePrecisionLength = it.contractPricePrecision(),
                nameCn = currencies.firstOrNull { currency -> currency.currency == it.bCcy.xbtToBtc() }?.fullName ?: "",
                dc = quotes?.dC?.toDouble(),
                mPx = quotes?.mPx,
                qty = quotes?.qty
            )
        }

        val result = t3 as Result<List<String>>
        // The marker mutates futuresItem in place, setting isFavorite on the first row matching
        // each favourite symbol.
        result.onSuccess(FuturesFavoriteMarker(futuresItem))

        return futuresItem as R
    }
}
