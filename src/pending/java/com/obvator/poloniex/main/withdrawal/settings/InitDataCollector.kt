/*
 * Overwrites selectedItems with the map NTSCurrencyManager.parseToMap builds from the latest
 * currency list.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.model.NtsCurrency

internal fun WithdrawalSettingsVM.initDataCollector(
    it: List<NtsCurrency>
) {
    selectedItems = NTSCurrencyManager.parseToMap(it)
}
