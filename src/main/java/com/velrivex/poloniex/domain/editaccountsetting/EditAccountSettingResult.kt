/*
 * Models an account-setting edit as Success with an optional string list, or Error with an
 * optional message.
 */
package com.velrivex.poloniex.domain.editaccountsetting

sealed class EditAccountSettingResult {
    data class Success(val bean: List<String>? = null): EditAccountSettingResult()
    data class Error(val message: String? = null): EditAccountSettingResult()
}
