/*
 * Copies a convert screen state using the given currency list. Mode 0 only records the list's size
 * as checkedCount. Other modes store the list sorted by SortedByDescendingComparator and set
 * convertDisabled to false.
 */
package com.obvator.poloniex.main.nts.convert

import com.velrivex.poloniex.domain.model.convert.ConvertCurrency

class ConvertCurrencyListUpdater(val currencies: List<ConvertCurrency>, val mode: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? =
        when (mode) {
            0 -> with(data as ConvertTrxVM.UiState) {
                this.copy(checkedCount = this@ConvertCurrencyListUpdater.currencies.size)
            }
            else -> with(data as ConvertTrxVM.UiState) {
                this.copy(
                    currencies = this@ConvertCurrencyListUpdater.currencies.sortedWith(SortedByDescendingComparator()),
                    convertDisabled = false
                )
            }
        }

}
