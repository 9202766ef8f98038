/*
 * Fetches the account level on the IO scheduler, stores each emitted list in pendingRewards and
 * rebuilds the UI state's product tags from it on the main thread.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal fun SpotEarnSubscribeVM.getCouponSupportList() {
    viewModelScope.launch {
        tradeSystemRepository.getAccountLevel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { e ->
                Timber.i(e)
                // An error clears the tags with an empty list and ends the stream; pendingRewards
                // keeps its last value.
                updateState { SpotEarnProductTagsUpdater(emptyList(), 0)(it) as SpotEarnSubscribeVM.UiState }
            }
            .collectLatest { list ->
                pendingRewards = list
                updateState { SpotEarnProductTagsUpdater(list, 0)(it) as SpotEarnSubscribeVM.UiState }
            }
    }
}
