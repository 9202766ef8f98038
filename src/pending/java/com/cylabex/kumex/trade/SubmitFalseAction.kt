/*
 * Callback that submits the handler's fragment order with false when invoked.
 */
package com.cylabex.kumex.trade

class SubmitFalseAction(
    private val handler: FuturesTradeAltClickHandler
) : Function0<Unit> {
    override fun invoke() {
        handler.fragment.submitOrder(
            false
        )
    }
}
