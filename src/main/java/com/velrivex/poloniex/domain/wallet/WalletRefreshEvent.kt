/*
 * Sealed event hierarchy whose only case, Refresh, carries no data.
 */
package com.velrivex.poloniex.domain.wallet

sealed class WalletRefreshEvent {
    class Refresh : WalletRefreshEvent()
}
