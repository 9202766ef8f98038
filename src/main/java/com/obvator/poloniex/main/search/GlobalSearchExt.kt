/*
 * Helpers for the global search screen: one keeps a most-recent-first list of searched symbols in
 * SharedPreferences, and the other two rank earn products and trading symbols against a search
 * text. Both filters use the same scheme. Each field is checked with a case-insensitive contains,
 * each group of matches is sorted by where the text starts in that field, and the groups are
 * joined in a fixed order. The filters read only their arguments and return new lists.
 */
@file:JvmName("GlobalSearchExt")

package com.obvator.poloniex.main.search

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.obvator.poloniex.extensions.getGlobalSearchHistory
import com.obvator.poloniex.extensions.setGlobalSearchHistory
import kotlin.math.min

/** Save current selected symbol at the top of the recent symbols, keeping at most 20 */
internal fun saveRecentSymbol(
    sharedPreferences: SharedPreferences,
    symbol: String
) {
    // History is read on every call. For example, [A, B, C] saved with B becomes [B, A, C], and
    // saved with a new D becomes [D, A, B, C].
    val recentSearchedTickers = sharedPreferences.getGlobalSearchHistory()
    val newRecentSearchedTickers = arrayListOf<String>().apply {
        addAll(recentSearchedTickers)
        // remove drops only the first equal entry, so a stored symbol moves to the top instead of
        // appearing twice; if the symbol is absent, nothing is removed.
        remove(symbol)
        add(0, symbol)
    }
    // With 20 stored entries and a new symbol, the list grows to 21 and the cut keeps the first
    // 20, dropping the oldest; min keeps shorter lists, including an empty history, whole.
    val displayRecentSearchTickers =
        newRecentSearchedTickers.subList(0, min(20, newRecentSearchedTickers.size))
    sharedPreferences.setGlobalSearchHistory(displayRecentSearchTickers)
}

/**
 * Filter earn products by search text.
 * Matches on the currency full name come before matches on the currency name.
 */
internal fun filterEarnList(text: String, list: List<SpotEarnProductItem>): ArrayList<SpotEarnProductItem> {
    val symbolSearchTextList = arrayListOf<SpotEarnProductItem>()
    val currencyNameList = arrayListOf<SpotEarnProductItem>()
    // An empty text matches every name at index 0, so all items fall into this group in input
    // order and the full-name group stays empty.
    list.forEach { item ->
        if (item.subscribeCurrencyName.contains(text, ignoreCase = true)) {
            symbolSearchTextList.add(item)
        }
    }
    // Items sort by where the text occurs in the name; sortedBy is stable, so ties keep input order.
    val currencyNameListSorted = symbolSearchTextList.sortedBy { item ->
        val symbolName = item.subscribeCurrencyName
        // Every item here already passed contains with the same case rule, so indexOf is never -1;
        // searching bt puts BTC (0) before WBTC (1).
        symbolName.indexOf(text, ignoreCase = true)
    }
    // This pass skips items whose short name matches, so no product lands in both groups and the
    // result needs no deduplication.
    list.forEach { item ->
        if (item.subscribeCurrencyFullName.contains(text, ignoreCase = true) &&
            !item.subscribeCurrencyName.contains(text, ignoreCase = true)) {
            currencyNameList.add(item)
        }
    }
    val currencyNameListSorted2 = currencyNameList.sortedBy { item ->
        val symbolName = item.subscribeCurrencyFullName
        symbolName.indexOf(text, ignoreCase = true)
    }
    // Full-name matches are added first, then short-name matches; an empty input or no match
    // yields an empty list.
    val filteredList = arrayListOf<SpotEarnProductItem>().apply {
        addAll(currencyNameListSorted2)
        addAll(currencyNameListSorted)
    }
    return filteredList
}

/**
 * Filter symbol list by search text
 *
 * Filter order
 * 1. base currency
 * 2. quote currency
 * 3. whole symbol
 * 4. base currency full name
 */
internal fun filterSymbolList(
    text: String,
    currencyGroups: List<GlobalSearchSymbolItem>
): ArrayList<GlobalSearchSymbolItem> {
    val baseTextList = arrayListOf<GlobalSearchSymbolItem>()
    // Each of the four passes scans the whole input, so one item can land in several groups; the
    // distinct pass below keeps one copy.
    currencyGroups.forEach { item ->
        if (item.baseCurrency.contains(text, ignoreCase = true)) {
            baseTextList.add(item)
        }
    }
    val baseTextListSorted = baseTextList.sortedBy { item ->
        val baseCurrency = item.baseCurrency
        baseCurrency.indexOf(text, ignoreCase = true)
    }
    val quoteTextList = arrayListOf<GlobalSearchSymbolItem>().apply {
        currencyGroups.forEach { item ->
            if (item.quoteCurrency.contains(text, ignoreCase = true)) {
                add(item)
            }
        }
    }.sortedBy { item ->
        val quoteCurrency = item.quoteCurrency
        quoteCurrency.indexOf(text, ignoreCase = true)
    }
    val symbolTextList = arrayListOf<GlobalSearchSymbolItem>().apply {
        currencyGroups.forEach { item ->
            if (item.displayName.contains(text, ignoreCase = true)) {
                add(item)
            }
        }
    }.sortedBy { item ->
        val symbolName = item.displayName
        symbolName.indexOf(text, ignoreCase = true)
    }
    val currencyNameListSorted = arrayListOf<GlobalSearchSymbolItem>().apply {
        currencyGroups.forEach { item ->
            if (item.baseCurrencyFullName.contains(text, ignoreCase = true)) {
                add(item)
            }
        }
    }.sortedBy { item ->
        val currencyName = item.baseCurrencyFullName
        currencyName.indexOf(text, ignoreCase = true)
    }

    // remove duplication item
    // 1. base currency
    // 2. quote currency
    // 3. baseCurrency/quoteCurrency
    // 4. currency name
    val arrayList = arrayListOf<GlobalSearchSymbolItem>().apply {
        // Concatenation order decides rank: base full-name matches come first, then display-name,
        // quote and base matches, because the distinct pass keeps the first copy it meets.
        addAll(currencyNameListSorted)
        addAll(symbolTextList)
        addAll(quoteTextList)
        addAll(baseTextListSorted)
    }

    // HashSet.add returns false for a displayName already seen, so only the first item per display
    // name survives. For example, an item matching on both its full name and its base currency
    // keeps its full-name position, and two different items sharing a displayName collapse to one.
    val filters = HashSet<String>()
    val temp = ArrayList<GlobalSearchSymbolItem>()
    for (item in arrayList) {
        val sequence = item.displayName // sequence you want to be distinct
        if (filters.add(sequence)) {
            temp.add(item)
        }
    }

    return temp
}
