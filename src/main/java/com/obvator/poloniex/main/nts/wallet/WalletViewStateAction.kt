package com.obvator.poloniex.main.nts.wallet

import com.obvator.poloniex.main.search.result.MultiActionFunction

/**
 * Applies one render state; MultiActionFunction's wallet branch (any kind past 28) switches
 * between the wallet container and the sign-in sheet.
 */
infix fun NtsWalletController.action(state: WalletViewState) {
    when (state) {
        is WalletViewState.Content -> MultiActionFunction(this, 29).invoke(state.signedIn)
    }
}
