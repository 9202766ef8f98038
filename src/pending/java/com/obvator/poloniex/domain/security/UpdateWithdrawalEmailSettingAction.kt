/*
 * Action data carrying the withdrawal email setting to update, compared by value.
 */
package com.obvator.poloniex.domain.security

internal data class UpdateWithdrawalEmailSettingAction(val setting: Setting)
