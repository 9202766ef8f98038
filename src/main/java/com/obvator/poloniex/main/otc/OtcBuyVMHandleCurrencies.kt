/*
 * Finds the currency with the given id and writes it to the view model state as both currency and
 * symbol, along with its icon for the current theme. It then refreshes the input state. When not
 * selling, it calls getTransferFee on the IO scheduler and stores the result as the balance.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun OtcBuyVM.handleCurrencies(
    currencies: List<OtcCurrency>,
    currencyId: Int,
) {
    // When no currency matches, currency, symbol and icon stay unchanged, but the input update and
    // balance request still run.
    currencies
        .find { currency -> currency.coinId == currencyId }
        ?.let { currency ->
            mutableState.update { state -> state.copy(currency = currency) }
            mutableState.update { state -> state.copy(symbol = currency) }
            // A null icon URL keeps the previous icon.
            marketsManager.getIconUrl(currency.shortName, sharedPreferences.isDarkThemeEnabled())?.let { url ->
                mutableState.update { state -> state.copy(iconUrl = url) }
            }
        }
    Timber.d("onInputChanged")
    updateInputState()
    if (!isSell()) {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(repository.getTransferFee("", "").compose(SchedulingTransformer(1))
                .cast(SpotAccountOverview::class.java).subscribeOn(Schedulers.io()), "observeOn(...)")
                .catch { throwable -> Timber.e(throwable) }
                .collect { result ->
                    // Errors are only logged and keep the previous balance.
                    mutableState.update { state -> state.copy(balance = result) }
                }
        }
    }
}
