/*
 * Publishes the pre-coin countdown list: symbols visible but not yet tradable at svrTime, soonest
 * first, within three days.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit

internal suspend fun MarketDiscoveryViewModel.applyPreCoinList(svrTime: Long) {
    // A null symbolInfoList leaves preCoinList null; otherwise this keeps symbols where
    // visibleStartTime <= svrTime < tradableStartTime.
    val beans = symbolInfoList
        ?.filter { svrTime >= it.visibleStartTime.toLong() && svrTime < it.tradableStartTime.toLong() }
        ?.sortedBy { it.tradableStartTime.toLong() }
        ?.map {
            val icon = publicMarketsManager.tickerIcons[it.baseCurrencyName]
            val darkThemeEnabled = sharedPreferences.isDarkThemeEnabled()
            // cutdownTime is milliseconds until trading starts, e.g. start 900_000 minus svrTime
            // 300_000 gives 600_000.
            PreCoinBean(
                pair = it.tradableStartTime,
                currencyPair = it.symbol,
                iconUrl = icon?.getIconUrl(darkThemeEnabled),
                cutdownTime = it.tradableStartTime.toLong() - svrTime
            )
        }
        ?.filter { it.cutdownTime < TimeUnit.DAYS.toMillis(3) }

    mutableState.update { it.copy(preCoinList = beans) }
}
