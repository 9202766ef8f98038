/*
 * Callback that asks the handler's fragment to check contract status when invoked.
 */
package com.cylabex.kumex.trade

class CheckContractStatusAction(private val handler: OpenFuturesClickHandler) : Function0<Unit> {
    override fun invoke() {
        handler.fragment.checkContractStatus()
    }
}
