/*
 * Turns an id into one action of the wallet follow screen, so one class serves as every callback
 * the screen hands out. Ids 0 and 1 call the fragment's view model. Id 2 builds the list adapter
 * and wires it with new handlers for ids 3 to 8. Ids 3 and 4 show dialogs whose callbacks come
 * back in as ids 1 and 0, and the remaining ids open internal links.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.content.Context
import android.net.Uri
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog

/**
 * Runs one of the wallet follow screen's actions, chosen by [id].
 */
@Suppress("UNCHECKED_CAST")
class WalletFollowActionHandler(
    private val target: WalletFollowFragment,
    private val id: Int
) : Function0<Any> {
    public override fun invoke(): Any = when (id) {
        0 -> {
            // Throws ClassCastException if the fragment's viewModel is not a
            // WalletFollowNewViewModel; ids 0 and 1 both rely on this cast.
            val viewModel = target.viewModel as WalletFollowNewViewModel
            viewModel.openContract()
            Unit
        }
        1 -> {
            val viewModel = target.viewModel as WalletFollowNewViewModel
            viewModel.openRalvoVo()
            Unit
        }
        2 -> {
            val openRalvoVoDialog =
                    WalletFollowActionHandler(target, 3)
            val openMarginDialog =
                    WalletFollowActionHandler(target, 4)
            val openRalvoVoStrategy =
                    WalletFollowActionHandler(target, 5)
            val openFollowerCenter =
                    WalletFollowActionHandler(target, 6)
            val openTraderCenter =
                    WalletFollowActionHandler(target, 7)
            val traderDetails =
                    WalletFollowResultHandler(target, 2)
            val openTransfers =
                    WalletFollowActionHandler(target, 8)
            // Each callback is a new handler around the same fragment. traderDetails is a
            // WalletFollowResultHandler whose id 2 opens a trader's page from a user id string.
            WalletFutureCopyTraderAdapter(openRalvoVoDialog, openMarginDialog,
                    openRalvoVoStrategy, openFollowerCenter, openTraderCenter, traderDetails,
                    openTransfers)
        }
        3 -> {
            val context: Context = target.binding.root.context
            val navigationManager: NavigationManager = target.navigationManager
            // Erasure allows this unchecked cast, and it holds because id 1 returns Unit.
            val openRalvoVo =
                    WalletFollowActionHandler(target, 1) as Function0<Unit>
            // Confirming this dialog runs id 1, which calls openRalvoVo.
            OpenFutureRalvoVoDialog(context, navigationManager, openRalvoVo).show()
            Unit
        }
        4 -> {
            val context: Context = target.binding.root.context
            val onSelect = WalletFollowActionHandler(target, 0) as Function0<Unit>
            OpenFutureMarginDialog(context, onSelect).show()
            Unit
        }
        5 -> {
            // The returned stream is subscribed with no handlers, so its result and errors are not
            // handled here; ids 6, 7 and the last branch do the same.
            target.navigationManager.handleInternalUri(Uri.parse("polo://strategy/ralvovo")).subscribe()
            Unit
        }
        6 -> {
            target.navigationManager.handleInternalUri(Uri.parse("polo://futureFollowerCenter?tabIndex=1")).subscribe()
            Unit
        }
        7 -> {
            target.navigationManager.handleInternalUri(Uri.parse("polo://futureTraderCenter?isTrader=true&isTraderPositionHistory=true")).subscribe()
            Unit
        }
        else -> {
            // Runs for id 8 and for any id not matched above.
            target.navigationManager.handleInternalUri(Uri.parse("polo://transfers?to=copyTrade")).subscribe()
            Unit
        }
    }
}
