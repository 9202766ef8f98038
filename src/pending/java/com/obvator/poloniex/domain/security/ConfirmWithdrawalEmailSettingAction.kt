/*
 * Action data pairing a withdrawal email setting with its hash, compared by value.
 */
package com.obvator.poloniex.domain.security

internal data class ConfirmWithdrawalEmailSettingAction(
	val setting: Setting,
	val settingHash: String,
)
