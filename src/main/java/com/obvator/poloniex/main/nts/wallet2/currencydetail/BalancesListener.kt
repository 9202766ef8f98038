package com.obvator.poloniex.main.nts.wallet2.currencydetail

/**
 * Told when the balances panel shows or hides its amounts.
 */
interface BalancesListener {
    fun onShowOrHideBalance(isShow: Boolean)
}
