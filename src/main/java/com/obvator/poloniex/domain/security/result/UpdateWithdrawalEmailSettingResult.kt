/*
 * Outcome states for updating the withdrawal email setting; success also reports whether an email
 * was sent, and an error always carries a message.
 */
package com.obvator.poloniex.domain.security.result

sealed class UpdateWithdrawalEmailSettingResult {
    data class Success(
        val emailSent: Boolean,
        val updatedSetting: Any,
        val message: String?
    ): UpdateWithdrawalEmailSettingResult()
    class InProgress : UpdateWithdrawalEmailSettingResult()
    data class Error(val errorMsg: String) : UpdateWithdrawalEmailSettingResult()
}
