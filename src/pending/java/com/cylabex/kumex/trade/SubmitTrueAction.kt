/*
 * Callback that submits the handler's fragment order with true when invoked.
 */
package com.cylabex.kumex.trade

class SubmitTrueAction(private val handler: FuturesTradeClickHandler) : Function0<Unit> {
    override fun invoke() {
        handler.fragment.submitOrder(true)
    }
}
