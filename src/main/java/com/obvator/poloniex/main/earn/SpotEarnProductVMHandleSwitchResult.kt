/*
 * Reacts to a switch result; only the Error variant shows a toast and closes the loading dialog.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult

suspend fun SpotEarnProductVM.handleSwitchResult(result: EarnAutoSubscribeSwitchResult) {
    when (result) {
        is EarnAutoSubscribeSwitchResult.Error -> {
            // No code is passed, only the result's message.
            sendToastError(null, result.message)
            hideLoadingDialog()
        }
        else -> {}
    }
}
