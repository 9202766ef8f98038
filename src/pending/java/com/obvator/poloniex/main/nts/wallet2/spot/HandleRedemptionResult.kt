/*
 * Handles a switch result: an error shows a toast with code -1, success stores the requested state
 * under "auto_earn_state_switch", and any other result is ignored.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.permission.PermissionResult

internal inline fun WalletSpotNewViewModel.handleRedemptionResult(it: PermissionResult, open: Boolean) {
    if (it is PermissionResult.Error) {
        showToastError(-1, it.message ?: "")
    }
    if (it is PermissionResult.Success) {
        sharedPreferences.edit().putBoolean("auto_earn_state_switch", open).apply()
    }
}
