/*
 * Sealed marker type for currency selection results, closed to its module.
 */
package com.obvator.poloniex.main.activity.cm.search

sealed interface CurrencySelectResult
