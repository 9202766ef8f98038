package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Errors from source are logged and end collection. Otherwise it runs until viewModelScope is
 * cancelled.
 */
internal fun SpotEarnSubscribeVM.getCurrencyIcon(source: Flow<TickersIconsResult>) {
    viewModelScope.launch {
        source
            .catch { e -> Timber.i(e) }
            .collectLatest { result ->
                if (result is TickersIconsResult.Success) {
                    // Results other than Success are dropped, so the last icons shown stay in
                    // place.
                    // The icon of the selected product's currency, in the current theme; an unknown
                    // currency keeps the icon shown.
                    val currency = currentItem()?.subscribeCurrencyName
                    val icon = result.tickersIcons.firstOrNull { it.code == currency }
                        ?.getIconUrl(preferences.isDarkThemeEnabled())
                    updateState { it.copy(tickerIcon = icon ?: it.tickerIcon) }
                }
            }
    }
}
