package com.obvator.poloniex.main.withdrawal.settings

/**
 * Upstream onErrorReturn already turns stream errors into an empty list first.
 */
internal fun WithdrawalSettingsVM.initDataError(e: Throwable?) {
    // Errors are swallowed; nothing is emitted
}
