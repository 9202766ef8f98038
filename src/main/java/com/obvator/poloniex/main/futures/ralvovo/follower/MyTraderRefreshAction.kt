/*
 * Completion callback for the my-trader screen, chosen by branch. Branch 1 shows a success toast,
 * branch 2 goes back in the hosting activity, and every other index reloads the trader list with
 * the default error handler.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class MyTraderRefreshAction(
    private val fragment: FuturesCTMyTraderFragment,
    private val branch: Int
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            1 -> {
                PoloToast.showResource(
                    fragment.requireContext(),
                    R.string.close_all_position_success,
                    iconId = R.drawable.design_ic_toast_success
                )
            }

            2 -> {
                // activity is nullable, so nothing happens while the fragment is detached.
                fragment.activity?.onBackPressed()
            }

            else -> {
                val vm = fragment.viewModel as FuturesCTMyTraderVM
                vm.loadMyTraders(fragment.defaultOnError)
            }
        }
    }
}
