package com.obvator.poloniex.main.nts.wallet2.spot

/**
 * States of the spot wallet page that its view reads by name.
 */
object WalletSpotState {
    enum class LoadingState { Loading, Loaded, Failed }
}
