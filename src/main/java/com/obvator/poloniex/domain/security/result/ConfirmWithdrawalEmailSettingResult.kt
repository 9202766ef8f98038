/*
 * Outcome states for confirming the withdrawal email setting: success with the updated setting and
 * an optional message, in progress, or an optional error.
 */
package com.obvator.poloniex.domain.security.result

sealed class ConfirmWithdrawalEmailSettingResult {
    data class Success(val updatedSetting: Any, val message: String?) : ConfirmWithdrawalEmailSettingResult()
    class InProgress : ConfirmWithdrawalEmailSettingResult()
    data class Error(val errorMsg: String? = null) : ConfirmWithdrawalEmailSettingResult()
}
