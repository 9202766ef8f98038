/*
 * Int-taking callback that ignores its argument and opens the wallet/transfer route via
 * navigateToUri and the fragment's navigation manager.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.net.Uri
import com.obvator.poloniex.navigateToUri

internal class WalletTransferAction(private val fragment: FuturesSelleZaFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        navigateToUri(Uri.parse(WALLET_TRANSFER), fragment.navigationManager).subscribe()
    }
}


private const val WALLET_TRANSFER = "wallet/transfer"
