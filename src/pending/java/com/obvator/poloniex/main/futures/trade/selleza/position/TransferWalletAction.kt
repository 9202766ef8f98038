/*
 * Navigation callback that ignores its Int argument and opens the wallet transfer route through
 * the fragment's navigation manager.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.net.Uri
import com.obvator.poloniex.navigateTo

class TransferWalletAction(private val fragment: FuturesSelleZaPositionFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        Uri.parse("wallet/transfer").navigateTo(fragment.navigationManager).subscribe()
    }
}
