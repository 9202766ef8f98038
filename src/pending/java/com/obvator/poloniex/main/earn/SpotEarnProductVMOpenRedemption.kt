/*
 * Toggles auto-earn through the permission manager's reactive stream, collected as a flow in the
 * view model scope. The loading dialog spans subscription to termination. Failures become toasts,
 * and only a Success stores the chosen state.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.permission.PermissionResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

fun SpotEarnProductVM.openRedemption(open: Boolean) {
    viewModelScope.launch {
        permissionManager.switchAutoEarn(open)
            .doOnSubscribe { showLoadingDialog() }
            .doFinally { hideLoadingDialog() }
            .asFlow()
            .catch { e ->
                if (e is ApiException) {
                    // An ApiException keeps its own code, while other throwables fall back to -1.
                    sendToastError(e.errorCode.toInt(), e.errorMsg ?: "")
                } else {
                    sendToastError(-1, e.localizedMessage ?: "")
                }
            }.collectLatest {
                if (it is PermissionResult.Error) {
                    sendToastError(-1, it.message ?: "")
                }
                if (it is PermissionResult.Success) {
                    // apply writes in the background, so the stored flag may lag briefly.
                    sharedPreferences.edit().putBoolean("auto_earn_state_switch", open).apply()
                }
            }
    }
}
