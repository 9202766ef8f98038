/*
 * Binds a third-party account through securityCenterManager with the view model's blockchain, memo
 * and address plus an auth token. Each emitted result goes to the success or failure handler.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import kotlinx.coroutines.flow.collectLatest

private suspend fun WithdrawalHtxViewModel.htxBind(authToken: String) {
    securityCenterManager.thirdBind(
        3,
        blockchain?: "",
        memo ?: "",
        address,
        authToken
    ).collectLatest {
        it.onSuccess(WithdrawalHtxViewModelCallback(this@htxBind, 1))
            .onFailure(SpotEarnSwitchFunction(16))
    }
}
