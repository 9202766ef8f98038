package com.obvator.poloniex.main.otc

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.jallelor.sdk.a_2
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * If no currency matches currencyId, the stored currency and symbol stay unchanged, but the input
 * state is still recomputed.
 */
internal suspend fun OtcBuyVM.handleCurrencies(
    currencies: List<OtcCurrency>,
    currencyId: Int,
) {
    currencies
        .find { currency -> currency.coinId == currencyId }
        ?.let { currency ->
            mutableState.update { state -> state.copy(currency = currency) }
            // A null symbol keeps whatever symbol was stored before.
            marketsManager.getSymbol(
                coinName = currency.shortName,
                isDarkTheme = sharedPreferences.isDarkThemeEnabled(),
            )?.let { symbol ->
                mutableState.update { state -> state.copy(symbol = symbol) }
            }
        }
    Timber.d("onInputChanged")
    updateInputState()
    if (!isSell()) {
        // Launched in viewModelScope, so this function returns before the balance arrives.
        viewModelScope.launch {
            a_2.r(repository.getSpotAccountOverview("", "").subscribeOn(Schedulers.io()), "observeOn(...)")
                .catch { throwable -> Timber.e(throwable) }
                .collect { result ->
                    if (result.isSuccess) {
                        // An unsuccessful result keeps the previous balance, and errors are only
                        // logged.
                        mutableState.update { state -> state.copy(balance = result.data) }
                    }
                }
        }
    }
}
