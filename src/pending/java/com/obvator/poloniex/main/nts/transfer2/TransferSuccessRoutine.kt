/*
 * Notifies the strategy manager, keeps the new dialog in resultDialog so its own action can close
 * it, shows it, then closes it after the wait.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.text.SpannableString
import kotlinx.coroutines.delay

/**
 * Refreshes the balance, then shows a transfer-result success dialog for [DELAY].
 */
internal suspend fun TransferFragment.runTransferSuccess(spannableString: SpannableString) {
    strategyManager.balanceUpdated()
    resultDialog = TransferResultDialog(
        context = requireContext(),
        isSuccess = true,
        content = spannableString,
        action = { resultDialog?.close() },
    )
    resultDialog?.present()
    delay(DELAY)
    // Any exception thrown by this close is discarded.
    runCatching { resultDialog?.close() }
}

private const val DELAY = 3_000L
