package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.TokenUnlockListBean
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import kotlinx.coroutines.flow.update

/**
 * Fills in the icon, fiat rate and currency on each item in place, then publishes the items paired
 * with the first-click flag.
 */
internal suspend fun MarketDiscoveryViewModel.applyTokenUnlockList(bean: TokenUnlockListBean) {
    val darkThemeEnabled = sharedPreferences.isDarkThemeEnabled()
    val currency = sharedPreferences.getCurrency()
    // Defaults to true until the key has been written.
    val firstClick = sharedPreferences.getBoolean("first_token_unlock_click", true)

    bean.items.forEach {
        val ticker = publicMarketsManager.tickerIcons[it.currencyName]
        it.iconUrl = ticker?.getIconUrl(darkThemeEnabled)
        // Every item gets the same rate, taken from the current exchange-rate snapshot.
        it.faitRate = PriceUtils.getFiatRate(currency, assetsManager.exchangeRatesFlow.value)
        it.selectedCurrency = sharedPreferences.getCurrency()
    }

    mutableState.update { it.copy(tokenUnlocks = bean.items to firstClick) }
}
