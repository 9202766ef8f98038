/*
 * Fetches the earn auto-subscribe flag off the main thread and hands each value or error to its
 * handler.
 */
package com.obvator.poloniex.main.earn

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun SpotEarnProductVM.checkEarnAutoSubscribeSwitch() = repository.getApiKeys()
    .subscribeOn(Schedulers.io())
    .asFlow()
    .catch { onAutoSubscribeError(it) }
    .collectLatest { onAutoSubscribeSwitch(it) }
