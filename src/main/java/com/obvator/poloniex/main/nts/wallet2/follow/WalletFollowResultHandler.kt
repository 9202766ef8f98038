/*
 * Handles three results that the wallet follow screen receives as one-argument callbacks: a
 * follower's account overview, a trader's account info, or a trader user id. Ids 0 and 1 store the
 * account on the view model and clear the other kind. They then push its assets, unrealized profit
 * and history profit into the balance manager's subjects and refresh the UI state. Any other id
 * opens the trader's page from the fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.net.Uri
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault

/**
 * Handles a loaded account or a chosen trader id, chosen by [id].
 */
class WalletFollowResultHandler(
    private val target: Any,
    private val id: Int
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val view = p1 as FollowerAccountOverView
                val viewModel = target as WalletFollowNewViewModel
                // The other account is nulled first, so exactly one of the two is set when
                // updateUiState runs; the cast to a non-null type throws on a null p1.
                viewModel.traderAccountInfo = null
                viewModel.followerAccountOverView = view
                val balanceManager = viewModel.balanceManager
                val margin = view.assets
                // Each of the three values goes to its own subject with "0" as the default, in the
                // order margin, pair, transfer, all before updateUiState runs.
                balanceManager.marginResults.onNext(margin.decimalOrDefault("0"))
                val pair = view.unrealizedProfit
                balanceManager.pairResults.onNext(pair.decimalOrDefault("0"))
                val transfer = view.historyProfit
                balanceManager.transferResults.onNext(transfer.decimalOrDefault("0"))
                viewModel.updateUiState()
            }
            1 -> {
                val traderAccountInfo = p1 as TraderAccountInfo
                val viewModel = target as WalletFollowNewViewModel
                viewModel.followerAccountOverView = null
                viewModel.traderAccountInfo = traderAccountInfo
                val balanceManager = viewModel.balanceManager
                val margin = traderAccountInfo.assets
                balanceManager.marginResults.onNext(margin.decimalOrDefault("0"))
                val pair = traderAccountInfo.unrealizedProfit
                balanceManager.pairResults.onNext(pair.decimalOrDefault("0"))
                val transfer = traderAccountInfo.historyProfit
                balanceManager.transferResults.onNext(transfer.decimalOrDefault("0"))
                viewModel.updateUiState()
            }
            else -> {
                val it = p1 as String
                val fragment = target as WalletFollowFragment
                fragment.navigationManager.handleInternalUri(Uri.parse("polo://futureTraderCenter?isTrader=false&traderUserId=" + it)).subscribe()
            }
        }
    }
}
