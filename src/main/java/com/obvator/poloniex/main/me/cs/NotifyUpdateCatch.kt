/*
 * Logs errors from notifyUpdateSocketMsg's flow and leaves state unchanged.
 */
package com.obvator.poloniex.main.me.cs

import timber.log.Timber

internal suspend fun ChatViewModel.onNotifyUpdateError(e: Throwable) {
    Timber.e(e)
}
