package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.DiscoveryMarketBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import kotlinx.coroutines.flow.update

suspend fun MarketDiscoveryViewModel.collectMarketBean(marketBean: DiscoveryMarketBean) {
    val todayMarketBean = MarketDiscoveryAdapter.TodayMarketBean().apply {
        indexValue = marketBean.marketBoard.indexValue
        // Both totals are scaled by changeRate, which the risk-limit poll sets for the stored
        // currency. They use whatever rate the latest poll left.
        totalMarketCap = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), (marketBean.marketBoard.totalMarketCap * changeRate).toDouble())
        totalMarketCapUpDown = marketBean.marketBoard.totalMarketCapUpDown
        total24Vol = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), (marketBean.marketBoard.total24Vol * changeRate).toDouble())
        total24VolUpDown = marketBean.marketBoard.total24VolUpDown
        total24GainAndLossDistribution = marketBean.marketBoard.total24GainAndLossDistribution
    }
    // Two separate state updates, so collectors can briefly see the new today bean alongside the
    // old hot plates bean.
    mutableState.update { it.copy(todayMarketBean = todayMarketBean) }
    val hotPlatesBean = MarketDiscoveryAdapter.HotPlatesBean().apply {
        plateList = marketBean.plateList.data
    }
    mutableState.update { it.copy(hotPlatesBean = hotPlatesBean) }
}
