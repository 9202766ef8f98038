package com.obvator.poloniex.main.futures.ralvovo.follower

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

// Launches block in this scope; an exception it throws is logged instead of crashing the app.
fun CoroutineScope.launchExceptionHandler(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }, block = block)
