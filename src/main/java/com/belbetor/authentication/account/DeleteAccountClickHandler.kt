/*
 * Handles a delete tap on a saved account in two steps. Any nonzero action logs the tap and opens
 * a warning dialog. The dialog's confirm callback is a new handler for the same account with
 * action 0, which does the delete.
 */
package com.belbetor.authentication.account

import com.velrivex.poloniex.domain.model.AccountSaved
import com.belbetor.authentication.R
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.dialog.CommonConfirmDialog

class DeleteAccountClickHandler(
    private val fragment: SwitchAccountFragment,
    private val account: AccountSaved,
    private val action: Int
) : Function0<Unit> {

    override fun invoke(): Unit = with(account) {
        //clear account
        if (action == 0) {
            // Action 0 is reached only through the dialog's confirm callback. Here `this` is the
            // account, through with(account).
            DataAnalysis.trackSimpleEvent("uc_switchAccountDelete_confirm_click")
            (fragment.viewModel as SwitchAccountViewModel).deleteAccount(this)
        } else {
            // Logs how many accounts are listed, then shows the warning, which names the account
            // by defaultMaskName.
            DataAnalysis.trackEvent(
                "uc_switchAccount_delete_click",
                mapOf("number" to fragment.accountAdapter.accounts.size.toString())
            )
//        clear account warning
            CommonConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.clear_account),
                fragment.getString(R.string.clear_account_warn, defaultMaskName),
                fragment.getString(R.string.confirm_to_delete),
                DeleteAccountClickHandler(fragment, this, 0)
            ).show()
        }
    }
}
