/*
 * Logs a failed chat message list load as an error through Timber.
 */
package com.obvator.poloniex.main.me.cs

import timber.log.Timber

internal suspend fun logChatMessageListError(error: Throwable) = Timber.e(error, "getChatMessageList failed")
