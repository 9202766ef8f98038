package com.velrivex.poloniex.domain.assetsManager

import timber.log.Timber

// get24hTicker 的 catch 处理：只记录异常
internal fun logGet24hTickerError(e: Throwable) {
    // Does not rethrow, so the ticker stream ends without an error.
    Timber.d("assertManager 捕获异常1 $e")
}
