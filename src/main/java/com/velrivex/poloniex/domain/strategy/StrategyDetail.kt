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
    val markCode: String = "",
    val name: String? = null,
    val runTime: Long = 0,
    val createAt: Long = 0,
    val copyNum: Int = 0,
    val closeType: Int? = null,
    val stopType: Int? = null,
    val canEdit: Boolean = false,
    val triggerPriceType: Int = 0,
    val takeProfitPriceType: Int = 0,
    val stopLossPriceType: Int = 0,
    val totalProfitAmount: String = "0",
    val totalProfitRate: String = "0",
    val accountStatic: String = "0",
    val apr: String = "0",
    val matchProfit: String = "0",
    val unMatchProfit: String = "0",
    val unMatchProfitRate: String = "0",
    val profitNum: Int = 0,
    val profitNum24: Int = 0,
    val liquidationPrice: String? = null,
    val iconUrl: String? = null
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
