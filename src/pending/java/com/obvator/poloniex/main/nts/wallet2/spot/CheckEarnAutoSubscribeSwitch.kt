/*
 * Fetches the Earn auto-subscribe switch on the IO scheduler, writes each value into
 * enableEarnAutoSwitch in the view model state and persists it under a shared-preferences key,
 * while failures are logged and ApiException failures are shown as a toast.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.apipolo.exception.ApiException
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * 查询Earn自动申购开关
 */
suspend fun WalletSpotNewViewModel.checkEarnAutoSubscribeSwitch() {
    domainRepository.getEarnAutoSubscribeSwitch()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
            // catch ends the flow after a failure, so neither the state nor the stored preference
            // changes on error.
            Timber.d("checkEarnAutoSubscribeSwitch = $it")
            if (it is ApiException) {
                showToastError(it.errorCode.toInt(), it.message)
            }
        }
        .collectLatest { state ->
            Timber.d("checkEarnAutoSubscribeSwitch = $state")
            mutableState.update { it.copy(enableEarnAutoSwitch = state) }
            sharedPreferences.edit().putBoolean("auto_earn_state_switch", state).apply()
        }
}
