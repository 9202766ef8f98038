/*
 * Publishes a successful Boolean as a new Event in whitelistOnly; failures change nothing.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.PoloResult

internal fun WithdrawalSettingsVM.fetchWhitelistOnlyCollector(
    result: PoloResult<Boolean>
) = result
    .onSuccess { whitelistOnly.value = Event(it) }
    .onFailure {
    }
