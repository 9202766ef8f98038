/*
 * Kind 0 runs the controller's predicate and returns Unit; any other kind returns the controller's
 * view-model factory.
 */
package com.obvator.poloniex.main.nts.markets

class CandleControllerThunk(val controller: NTSMarketCandleController,val kind: Int) : Function0<Any> {

    override fun invoke(): Any = when(kind) {
        0 -> controller.run {
            controllerPredicate.execute()
            Unit
        }
        else -> controller.viewModelFactory
    }
}
