/*
 * Handles a tap on an account row. Taps on the current account do nothing. Other taps log an
 * event, then either re-authenticate or switch.
 */
package com.belbetor.authentication.account

import androidx.core.view.isVisible

import com.velrivex.poloniex.domain.model.AccountSaved
import com.belbetor.common.analytics.DataAnalysis

class SwitchAccountItemClickHandler(
    private val isCurrent: Boolean,
    private val holder: SwitchAccountFragment.ListAdapter.Holder,
    private val fragment: SwitchAccountFragment,
    private val account: AccountSaved
) : Function0<Unit> {

    override fun invoke() {
        if (!isCurrent) {
            val isRetryButtonVisible = holder.binding.tvRetry.isVisible

            // Both branches fall through to the same switch logic below; only the logged event
            // differs.
            if (isRetryButtonVisible) {
                DataAnalysis.trackSimpleEvent("uc_switchAccount_retry_click")
            } else {
                com.jallelor.sdk.SdkHelpers.trackEvent(
                    "number",
                    fragment.accountAdapter.accounts.size.toString(),
                    "uc_switchAccount_swtich_click"
                )
            }

            // switch account
            val cookie = account.cookie
            // A null or empty cookie sends the user through authentication with mode 1 and the
            // account's defaultName. Any non-empty cookie goes straight to the view model's
            // switchAccount.
            if (cookie.isNullOrEmpty()) {
                fragment.launchAuthentication(1, account.defaultName)
            } else {
                (fragment.viewModel as SwitchAccountViewModel).switchAccount(account)
            }
        }
    }
}
