/*
 * Receives the trader's position symbols and shows one of two confirm dialogs before unbinding. If
 * any position is open, the dialog offers to close all of them through CloseAllPositionsAction. If
 * none is open, it offers a confirmation wired to FuturesCTFollowerAction.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.belbetor.commonui.dialog.CommonConfirmDialog
import com.obvator.poloniex.R

class UnbindTraderConfirmHandler(
    private val fragment: FuturesCTMyTraderFragment,
    private val traderId: String
) : (List<String>) -> Unit {

    override fun invoke(p1: List<String>) {
        // Open positions have to be closed before the trader can be unbound
        if (p1.isNotEmpty()) {
            // The symbol list is passed on, so the close-all request covers exactly these
            // positions.
            CommonConfirmDialog(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.cancel_copy_trading),
                fragment.requireContext().getString(R.string.close_all_position_before_unbind_trader),
                fragment.requireContext().getString(R.string.one_key_close_all_position),
                CloseAllPositionsAction(fragment, traderId, p1)
            ).show()
            // Returning here keeps the plain unbind dialog from also appearing when positions
            // exist.
            return
        }

        CommonConfirmDialog(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.cancel_copy_trading),
            fragment.requireContext().getString(R.string.unbind_trader_confirm),
            fragment.requireContext().getString(R.string.confirm),
            FuturesCTFollowerAction(fragment, traderId, 0)
        ).show()
    }
}
