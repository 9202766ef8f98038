/*
 * Balance load requests as a sealed hierarchy. Every Boolean flag defaults to false, and
 * TransferBalance is nested here but is not a BalancesAction subtype, so a when over
 * BalancesAction does not cover it.
 */
package com.velrivex.poloniex.domain.balance

sealed class BalancesAction {

    data class LoadCompleteBalances(val silently: Boolean = false) : BalancesAction()
    /**
     * Unlike its siblings, this is a plain class, so two instances compare by identity and not by
     * their silently value.
     */
    class LoadTransferBalances(val silently: Boolean = false) : BalancesAction()
    data class LoadMarginBalances(val silently: Boolean = false) : BalancesAction()
    data class LoadCurrencyPairs(val isMargin: Boolean = false) : BalancesAction()
    data class LoadMarketCurrencyPairs(val isMargin: Boolean = false) : BalancesAction()
    data class NtsFetchBalances(val currency: String) : BalancesAction()

    data class TransferBalance(
        val currency: String,
        val amount: String? = null,
        val fromAccount: String? = null,
        val toAccount: String? = null,
        val confirmed: String? = null,
        val isNts: Boolean = false
    )
}
