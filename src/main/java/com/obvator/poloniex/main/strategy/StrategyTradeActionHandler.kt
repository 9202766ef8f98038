package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.model.RouterScreen

/** Runs the [StrategyTradeFragment] action selected by [actionType]. */
class StrategyTradeActionHandler(
    val binder: StrategyTradeFragment,
    val actionType: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> with(binder) {
                // Does nothing when the fragment has no activity.
                activity?.onBackPressed()
                Unit
            }
            else -> {
                // Any non-zero action opens the grid strategy screen.
                binder.navigationManager.emitRouterScreen(RouterScreen.StrategyGrid())
                Unit
            }
        }
    }
}
