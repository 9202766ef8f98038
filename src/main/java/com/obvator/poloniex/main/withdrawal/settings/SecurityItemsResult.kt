/*
 * Turns only a successful security-items result into navigation by posting a new Event(Unit) to
 * navigateToNext.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems

internal fun WithdrawalSettingsVM.securityItemsResult(
    result: PoloResult<SecurityItems>
) = result.onSuccess {
    navigateToNext.value = Event(Unit)
}
