/*
 * Derives from a query, futures quotes and currencies the contract list to show and whether it is
 * empty. Quotes are turned lazily into ContractItems, kept when the normalized base currency or
 * the settle currency contains the query ignoring case, then sorted with base-currency matches
 * first. Nothing is cached: each call to getSortedFutures or isEmpty rebuilds the items from
 * KuMexDataManager's contract list.
 */
package com.obvator.poloniex.main.search.futures

import com.velrivex.poloniex.domain.model.Currency
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.entity.ContractQuotes
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.utils.text.StringUtils
import com.obvator.poloniex.contract.ContractSymbols

data class SearchFuturesViewModel(
    private val queryText: String = "",
    private val futuresList: List<ContractQuotes>? = null,
    private val currencies: List<Currency>? = null
) {

    fun getSortedFutures(): List<Any> {
        val futures = filterFutures() ?: return ArrayList()
        // Contracts whose base currency contains the query come first, ordered by match position, then by name
        return futures.sortedWith(Comparator { o1, o2 ->
            val symbol1 = StringUtils.nullToEmpty(o1.info?.baseCurrency?.let { StringUtils.normalize(it) })
            val symbol2 = StringUtils.nullToEmpty(o2.info?.baseCurrency?.let { StringUtils.normalize(it) })
            val symbol1Contain = symbol1.contains(queryText, true)
            val symbol2Contain = symbol2.contains(queryText, true)
            // Example with query "bt": BTC matches at 0 and WBTC at 1, so BTC comes first; an item
            // matching only through its settle currency sorts after both. Ties on index and pairs
            // with no match fall back to case-sensitive compareTo.
            val result = if (symbol1Contain && symbol2Contain) {
                val index1 = symbol1.indexOf(queryText, 0, true)
                val index2 = symbol2.indexOf(queryText, 0, true)
                val value = index1 - index2
                if (value == 0) {
                    symbol1.compareTo(symbol2)
                } else value
            } else if (!symbol1Contain && !symbol2Contain) {
                symbol1.compareTo(symbol2)
            } else if (symbol1Contain) {
                -1
            } else {
                1
            }
            result
        }).toMutableList()
    }

    private val buildContractObjects: Sequence<ContractItem>?
        get() {
            val futures = futuresList
            // Returns null, not an empty sequence, when currencies or quotes are missing or the
            // query is blank; getSortedFutures turns that into an empty list and isEmpty into
            // true.
            val currencies = currencies ?: return null

            if (futures == null || queryText.isBlank()) {
                return null
            }

            var proxies: Sequence<ContractItem> = futures.asSequence().map { quotes ->
                val contractInfo = KuMexDataManager.getContractList().find {
                    it.symbol == quotes.symbol
                }

                var name: String? = null
                // The name comes from the first currency whose code equals the contract's currency
                // code ignoring case; it stays null when the contract is not in KuMexDataManager's
                // list or no currency matches.
                val code = contractInfo?.let { ContractSymbols.currencyCode(it) }
                if (code != null) {
                    for (c in currencies) {
                        if (code.equals(c.code, true)) {
                            name = c.name
                            break
                        }
                    }
                }

                ContractItem(StringUtils.nullToEmpty(contractInfo?.settleCurrency), quotes, name)
            }
            return proxies
        }

    private fun filterFutures() = buildContractObjects?.filter {
        val symbol = it.info?.baseCurrency?.let { StringUtils.normalize(it) }
        (symbol?.contains(queryText, true) ?: false) || (it.settleCurrency?.contains(queryText, true) ?: false)
    }

    val isEmpty: Boolean
        get() {
            // A whitespace-only query passes this check, but then buildContractObjects returns
            // null and the last line yields true.
            if (queryText.isEmpty()) {
                return false
            }
            if (currencies.isNullOrEmpty()) {
                return false
            }
            if (futuresList == null || futuresList?.isEmpty() == true) {
                return false
            }
            return filterFutures()?.toList()?.isEmpty() ?: true
        }
}
