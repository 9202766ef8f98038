package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Each balance emission only triggers a top-up state refresh; the balance value is not read. An
 * error is logged and ends the stream.
 */
internal fun SpotEarnSubscribeVM.getBalance() {
    viewModelScope.launch {
        balanceManager.observeBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { e -> Timber.i(e) }
            .collectLatest { updateState { SpotEarnUiReducer.UpdateTopUpSubscribeState } }
    }
}
