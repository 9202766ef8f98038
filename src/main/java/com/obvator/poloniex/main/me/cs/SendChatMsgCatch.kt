/*
 * Handles a failed sendChatMsg by logging it and rewriting the localMsgId message through
 * MeResultHandler(2), which is cast back to MessageChatBean.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.main.me.MeResultHandler
import com.velrivex.poloniex.domain.model.MessageChatBean
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ChatViewModel.onSendChatMsgError(e: Throwable, localMsgId: String) {
    Timber.e(e, "sendChatMsg failed")
    updateMessage(localMsgId) { MeResultHandler(2).invoke(it) as MessageChatBean }
    when (e) {
        is ApiException -> {
            // The error code is compared as a string, so only an ApiException with exactly "400"
            // shows the custom tips dialog.
            if (e.errorCode == "400") {
                mutableState.update {
                    it.copy(showCustomCsTipsDialog = true)
                }
            }
        }
    }
}
