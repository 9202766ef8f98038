/*
 * Declares a local store for market, ticker, order, trade and favorite lists. Each observe method
 * returns an Observable of a list, and each save method returns a Completable that signals only
 * completion or error. Favorites are edited by symbol string, either one at a time or all at once
 * through replaceFavorites.
 */
package com.velrivex.poloniex.data.newtradesystem.datasource

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import io.reactivex.Completable
import io.reactivex.Observable

interface NewTradeSystemLocalDataSource {
    fun observeMarkets(): Observable<List<FavoriteBean>>
    fun saveMarkets(markets: List<ExchangeRate>): Completable
    fun observeTickers(): Observable<List<SymbolZone>>
    fun saveTickers(tickers: List<NtsCurrency>): Completable
    fun observeOrders(): Observable<List<ExchangeRate>>
    fun saveOrders(orders: List<SymbolZone>): Completable
    fun observeTrades(): Observable<List<NtsCurrency>>
    fun saveTrades(trades: List<SymbolInfo>): Completable
    fun observeFavorites(): Observable<List<SymbolInfo>>
    /**
     * Takes a concrete ArrayList of symbol strings, so a caller holding a read-only List must copy
     * it first.
     */
    fun replaceFavorites(favorites: ArrayList<String>): Completable
    /**
     * addFavorite, deleteFavorite and topFavorite each take one symbol.
     * NewTradeSystemRemoteDataSource has an addFavorite and a topFavorite of the same names that
     * return Observable<*>.
     */
    fun addFavorite(symbol: String): Completable
    fun deleteFavorite(symbol: String): Completable
    fun topFavorite(symbol: String): Completable
}
