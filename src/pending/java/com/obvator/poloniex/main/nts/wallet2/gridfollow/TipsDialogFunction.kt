/*
 * A function object that opens one of two profit tip dialogs, so it can be passed anywhere a () ->
 * Unit callback is accepted.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.obvator.poloniex.R

/** actionId 0 shows the holding profit tip, anything else the history profit tip. */
class TipsDialogFunction(
    private val fragment: WalletGridFollowFragment,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        // Title, message and context are resolved on each call, and requireContext throws
        // IllegalStateException if the fragment is detached at that moment.
        when (actionId) {

            0 -> {
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.total_holding_profit),
                    fragment.getString(R.string.total_holding_profit_tip),
                )
            }

            else -> {
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.total_history_profit),
                    fragment.getString(R.string.total_history_profit_tip),
                )
            }
        }
    }
}
