/*
 * A zero-argument callable whose fixed action code picks the controller member to call; only the
 * factory action returns a value, and every other action returns Unit.
 */
package com.obvator.poloniex.main.nts.markets.details

class MarketDetailContainerAction(private val controller: MarketDetailContainerController, private val action: Int) : () -> Any {

    companion object {
        const val ACTION_VIEW_MODEL_FACTORY = 0
        const val ACTION_REFRESH_DATA = 1
        const val ACTION_SHOW_ST_WARNING = 2
    }

    override fun invoke(): Any {
        when (action) {
            ACTION_VIEW_MODEL_FACTORY -> return controller.viewModelFactory
            // Nothing is refreshed while detailController is null.
            ACTION_REFRESH_DATA -> controller.detailController?.onRefresh()
            ACTION_SHOW_ST_WARNING -> controller.showStWarning()
            else -> controller.handleCallback()
        }
        return Unit
    }
}
