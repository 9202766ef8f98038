/*
 * Turns spot auto-earn on or off through spotEarnManager and shows the outcome in the UI. The Rx
 * source is subscribed on the io scheduler and collected as a flow in viewModelScope. The loading
 * dialog is shown first and hidden on an error result, on a thrown error, or on any collected
 * value. A Success result updates the state, emits the flag on actionChannel and saves the
 * requested flag in shared preferences.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.reactive.asFlow
import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun WalletSpotNewViewModel.updateSwitchAutoEarn(enable: Boolean) {
    viewModelScope.launch {
        showLoadingDialog()
        spotEarnManager.observeAutoSubscribe(enable).subscribeOn(Schedulers.io()).asFlow()
            .onEach {
                // Error results are not filtered out, so they also reach collectLatest, where only
                // Success does more.
                if (it is EarnAutoSubscribeSwitchResult.Error) {
                    sendToastError(null, it.message)
                    hideLoadingDialog()
                }
            }
            .catch { t ->
                hideLoadingDialog()
                Timber.d("updateSwitchAutoEarn $t")
                // Only ApiException leads to a toast, with its errorCode string parsed to an Int;
                // other throwables are only logged.
                if (t is ApiException) {
                    sendToastError(Integer.parseInt(t.errorCode), t.message)
                }
            }
            .collectLatest {
                hideLoadingDialog()
                when (it) {
                    is EarnAutoSubscribeSwitchResult.Success -> {
                        actionChannel.send(it.enable)
                        // The state takes the flag from the result, while the preference below
                        // stores the flag that was requested.
                        mutableState.update { old ->
                            old.copy(enableEarnAutoSwitch = it.enable)
                        }
                        if (it.enable) {
                            DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_show")
                        }
                        // Persist the requested switch state
                        sharedPreferences.edit().putBoolean("auto_earn_state_switch", enable)
                            .apply()
                    }
                    else -> {}
                }
            }
    }
}
