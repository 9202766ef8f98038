/*
 * Extension functions that turn lists of Room entities into the matching domain models. Each
 * function maps element by element, so the output has the same size and order as its input. All
 * the converters except toNtsCurrency only copy fields.
 */
package com.velrivex.poloniex.cache.newtradesystem

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone

/**
 * The tradable symbols read back from symbol_info, in the table's sort order.
 */
typealias MyFavorite = List<SymbolInfo>

/**
 * Passes the fields by position, so the order of SymbolInfo's constructor parameters must match
 * this list.
 */
fun List<SymbolInfoEntity>.toDomainModel(): MyFavorite = map {
    SymbolInfo(
        it.baseCurrencyName,
        it.quoteCurrencyName,
        it.symbol,
        it.displayName,
        it.state,
        it.visibleStartTime,
        it.tradableStartTime,
        it.sort,
        it.symbolZones,
        it.symbolTags,
        it.tradeLimit,
        it.crossMargin,
        it.grid
    )
}

/**
 * Keeps only the symbol and gives every FavoriteBean the id 0L, whatever the entity holds.
 */
fun List<NTSFavoriteEntity>.toFavoriteBean(): List<FavoriteBean> = map { FavoriteBean(0L, it.symbol) }

fun List<ExchangeRateEntity>.toExchangeRate(): List<ExchangeRate> = map { ExchangeRate(pair = it.pair, rate = it.rate) }

fun List<SymbolZoneEntity>.toSymbolZone(): List<SymbolZone> = map {
    SymbolZone(id = it.id, zoneName = it.zoneName, parentId = it.parentId, state = it.state, sort = it.sort)
}

/**
 * The visible times are stored as text (see saveTickers) and read back as numbers.
 */
fun List<NtsCurrencyEntity>.toNtsCurrency(): List<NtsCurrency> = map {
    // toLong throws NumberFormatException on any text that is not a whole number, such as "" or
    // "12.5", and that fails the whole list.
    NtsCurrency(
        id = it.id,
        currencyName = it.currencyName,
        displayName = it.displayName,
        icon = it.icon,
        quote = it.quote,
        state = it.state,
        visibleStartTime = it.visibleStartTime.toLong(),
        visibleEndTime = it.visibleEndTime.toLong(),
        supportCollateral = it.supportCollateral,
        supportBorrow = it.supportBorrow
    )
}
