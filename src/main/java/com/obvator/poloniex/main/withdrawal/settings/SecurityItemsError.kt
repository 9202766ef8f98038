package com.obvator.poloniex.main.withdrawal.settings

/**
 * Receives stream failures, so navigation is never triggered by them.
 */
internal fun WithdrawalSettingsVM.securityItemsError(
    e: Throwable?
) {
    // Errors are swallowed; nothing is emitted
}
