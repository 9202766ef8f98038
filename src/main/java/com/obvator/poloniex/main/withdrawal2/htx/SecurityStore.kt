/*
 * Keeps the latest successful result's data in securityItems; non-success results leave the
 * previous value untouched.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems

internal suspend fun WithdrawalHtxViewModel.applySecurity(result: PoloResult<SecurityItems>) {
    if (result is PoloResult.Success) {
        securityItems = result.data
    }
}
