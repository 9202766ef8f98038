package com.velrivex.poloniex.domain.strategy

/**
 * A futures grid bot as its detail screen shows it. Prices and rates are the server's decimal
 * strings; runType 0 is an arithmetic grid and 1 a geometric one, trendType 0 a long grid.
 */
data class StrategyDetail(
    val id: Long = 0,
    val symbol: String = "",
    val symbolName: String? = null,
    val status: Int = 0,
    val runType: Int = 0,
    val trendType: Int = 0,
    val lever: String = "",
    val gridNum: Int = 0,
    val minPrice: String = "0",
    val maxPrice: String = "0",
    val perGridAmount: String = "",
    val minGridProfitRate: String = "0",
    val maxGridProfitRate: String = "0",
    val triggerPrice: String? = null,
    val takeProfitPrice: String? = null,
    val stopLossPrice: String? = null,
    val markCode: String = ""
) {
    /**
     * Status 4 is the running state, the only one in which margin can be adjusted.
     */
    val isRunning: Boolean
        get() = status == STATUS_RUNNING

    companion object {
        const val STATUS_RUNNING = 4
    }
}
