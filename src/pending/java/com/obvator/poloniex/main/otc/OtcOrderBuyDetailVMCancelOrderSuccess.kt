/*
 * Marks otcManager for refresh before passing the result flag to onSuccess, if one is given.
 */
package com.obvator.poloniex.main.otc

inline fun OtcOrderBuyDetailVM.reportCancelOrderSuccess( b : Boolean ,  noinline onSuccess: ((obj : Boolean)->Unit)? ) {
    otcManager.needsRefresh = true
    onSuccess?.invoke(b)
}
