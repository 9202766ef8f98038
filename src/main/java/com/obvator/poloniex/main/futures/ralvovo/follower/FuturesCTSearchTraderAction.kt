/*
 * Runs one step of the search-trader screen, chosen by type, and chains steps by passing new
 * instances as success callbacks. Type 0 opens the contract and then type 3 shows the dialog. Type
 * 1 calls openRalvoVo and then type 2 shows a toast and reloads. Any other type goes back.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

/*
    0 - FuturesCTSearchTraderFragment: open contract, then show dialog
    1 - FuturesCTSearchTraderFragment: open copy trading, then report success
    2 - FuturesCTSearchTraderFragment: success toast and reload
    3 - FuturesCTSearchTraderFragment: show dialog
    else - FuturesCTSearchTraderFragment: back
*/

class FuturesCTSearchTraderAction(
    private val fragment: FuturesCTSearchTraderFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type){
            0 -> {
                fragment.viewModel.openContract(
                    onSuccess = FuturesCTSearchTraderAction(fragment, 3)
                )
            }
            1 -> {
                fragment.viewModel.openRalvoVo(
                    onError = fragment.defaultOnError,
                    onSuccess = FuturesCTSearchTraderAction(fragment, 2)
                )
            }
            2 -> {
                // requireContext throws if the fragment is no longer attached when this callback
                // fires.
                PoloToast.showResource(fragment.requireContext(), R.string.generic_success, iconId = R.drawable.design_ic_toast_success)
                fragment.viewModel.loadData()
            }
            3 -> {
                fragment.showOpenRalvoVoDialog()
            }
            else -> {
                // activity is null once the fragment is detached, and then nothing happens.
                fragment.activity?.onBackPressed()
            }
        }
    }
}
