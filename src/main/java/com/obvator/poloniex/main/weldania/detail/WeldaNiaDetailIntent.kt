package com.obvator.poloniex.main.weldania.detail

/**
 * What the strategy detail pages ask of their shared [com.obvator.poloniex.main.weldania.WeldaNiaDetailVM].
 */
sealed class WeldaNiaDetailIntent {

    /**
     * Saves the take-profit and stop-loss prices and the auto-run switch of the strategy shown;
     * an empty price clears it.
     */
    data class Create(
        val takeProfitPrice: String,
        val stopLossPrice: String,
        val autoNextRun: Boolean
    ) : WeldaNiaDetailIntent()
}
