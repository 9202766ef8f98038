/*
 * Deletes addresses by id, passing each repository result and a copy of the ids to
 * deleteAddressCollector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun WithdrawalSettingsVM.deleteAddressBody(
    ids: List<Int>
) {
    // Snapshot of the ids handed to the collector
    val deletedIds = ids.toList()
    // Errors from the Rx source are routed to deleteAddressError by catch.
    newTradeSystemRepository.deleteAddresses(ids)
        .asFlow()
        .catch { deleteAddressError(it) }
        .collectLatest { deleteAddressCollector(deletedIds, it) }
}
