/*
 * Decides what happens when the user asks to close a position. If the position still has an up or
 * down stop order, a tips dialog offers to cancel those stops through CancelPositionStopAction.
 * Otherwise the close-position dialog activity is started for a result.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity

class CancelStopConfirmHandler(
    private val fragment: FuturesCTFollowerPositionFragment
) : (PositionEntity, KuMexInfo, Boolean) -> Unit {

    override fun invoke(p1: PositionEntity, p2: KuMexInfo, p3: Boolean) {
        // Existing stop orders must be cancelled before the position can be closed
        if (p1.kumexDownOrder != null || p1.kumexUpOrder != null) {
            // The action given to the dialog carries this same position, info and isolated flag,
            // so a cancellation targets exactly this position.
            CommonTipsDialog(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.cancel_position_stop),
                fragment.requireContext().getString(R.string.cancel_position_stop_explain),
                fragment.requireContext().getString(R.string.confirm),
                false,
                CancelPositionStopAction(fragment, p1, p2, p3)
            ).show()
        } else {
            val returnIntent = TraderClosePositionDialogActivity.newIntent(
                fragment.requireContext(),
                p1,
                p2,
                p3
            )
            // The fragment receives request code 102 back with the result, so any code that
            // matches the result must use the same value.
            fragment.startActivityForResult(
                returnIntent,
                102
            )
        }
    }
}
