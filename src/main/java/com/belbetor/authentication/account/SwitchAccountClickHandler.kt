/*
 * Dispatches the switch-account screen's actions by code: 0 toggles manage mode, 1 goes back, and
 * any other value starts authentication to add an account. The toggle and add paths log an
 * analytics event with the account count first.
 */
package com.belbetor.authentication.account

import com.belbetor.common.analytics.DataAnalysis

class SwitchAccountClickHandler(private val fragment: SwitchAccountFragment, private val action: Int) :
    Function0<Unit> {

    override fun invoke(): Unit = with(fragment) {
        when (action) {
            0 -> {
                // status reflects edit mode before the toggle below. state.value must be a UiState
                // or the cast throws.
                val status = if ((viewModel.state.value as SwitchAccountViewModel.UiState).isEditMode) {
                    "manage"
                } else {
                    "quitManage"
                }
                DataAnalysis.trackEvent(
                    "uc_switchAccount_manage_click",
                    mapOf("number" to accountAdapter.accounts.size.toString(), "status" to status)
                )
                viewModel.toggleEditMode()
            }
            1 -> {
                activity?.onBackPressed()
            }
            else -> {
                com.jallelor.sdk.SdkHelpers.trackEvent("number", accountAdapter.accounts.size.toString(), "uc_switchAccount_add_click")
                launchAuthentication(2, null)
            }
        }
    }
}
