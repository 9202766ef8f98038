/*
 * On success, sets the OTC manager's isCancelled flag first, then passes the result flag to the
 * optional callback.
 */
package com.obvator.poloniex.main.otc

internal class CancelOrderSuccessHandler(
    private val vm: OtcOrderSellDetailVM,
    private val onSuccess: ((Boolean) -> Unit)?
) {
    fun handle(b: Boolean) {
        vm.otcManager.isCancelled = true
        onSuccess?.invoke(b)
    }
}
