package com.obvator.poloniex.main.withdrawal.settings

/**
 * Runs from catch, after which the flow ends and collection stops.
 */
internal fun WithdrawalSettingsVM.fetchWhitelistOnlyError(
    e: Throwable?
) {
    // Errors are swallowed; nothing is emitted
}
