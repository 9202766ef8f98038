/*
 * Single-case Refresh event, a different type from the wallet package's WalletRefreshEvent.
 */
package com.velrivex.poloniex.domain.wallet.event

sealed class WalletRefreshEvent {
    class Refresh : WalletRefreshEvent()
}
