/*
 * Wraps the string in a successful PoloResult and sends it on addResultChannel.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.PoloResult

internal suspend fun WithdrawalSettingsVM.sendSuccess(s: String) {
    addResultChannel.send(PoloResult.success(s))
}
