package com.obvator.poloniex.main.nts.wallet

/**
 * What the Wallet tab shows for one state: the wallet when signed in, the sign-in sheet otherwise.
 */
sealed class WalletViewState {
    data class Content(val signedIn: Boolean) : WalletViewState()
}
