/*
 * Switches the automatic earn subscription on or off through spotEarnManager while a loading
 * dialog is shown. On a successful result it notifies refreshChannel, updates the UI state flag
 * and persists the switch in shared preferences. Errors from the flow are caught and only close
 * the dialog.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.cache.balance.CacheHelpers
import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun SpotEarnProductVM.updateSwitchAutoEarn(enable: Boolean) {
    viewModelScope.launch {
        showLoadingDialog()
        CacheHelpers.toFlowIo(spotEarnManager.observeAutoSubscribe(enable), "subscribeOn(...)")
            .onEach {
                hideLoadingDialog()
            }
            .catch {
                hideLoadingDialog()
            }
            .collect {
                hideLoadingDialog()
                // Results other than Success leave the state, the channel and the preferences
                // unchanged.
                if (it !is EarnAutoSubscribeSwitchResult.Success) {
                    return@collect
                }
                refreshChannel.send(it.enable)
                mutableState.update { uiState ->
                    uiState.copy(enableEarnAutoSwitch = it.enable)
                }
                // The analytics event fires only when the switch ends up enabled.
                if (it.enable) {
                    DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_show")
                }
                //更新sp数据
                sharedPreferences.edit().putBoolean("auto_earn_state_switch", enable).apply()
            }
    }
}
