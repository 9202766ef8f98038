/*
 * Wraps the error in a failed PoloResult and sends it on addResultChannel.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.PoloResult

internal suspend fun WithdrawalSettingsVM.sendFailure(e: Throwable) {
    addResultChannel.send(PoloResult.failure(e))
}
