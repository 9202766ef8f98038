/*
 * Fetches rewards on the IO scheduler and hands each emission, on the main thread, to
 * applyRewardList; failures go to logRewardListError.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.jallelor.sdk.SdkHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun SpotEarnSubscribeVM.getRewardList() {
    SdkHelpers.toMainThreadFlow(
        tradeSystemRepository.getRewardByReference("", "", "")
            .subscribeOn(Schedulers.io()),
        "observeOn(...)"
    ).catch {
        logRewardListError(it)
    }.collectLatest {
        // A newer emission cancels an applyRewardList call that is still suspended.
        applyRewardList(it)
    }
}
