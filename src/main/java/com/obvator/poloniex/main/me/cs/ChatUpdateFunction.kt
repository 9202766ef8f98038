package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.MessageChatBean

// 0: attach an uploaded file to a message, 1: upload a captured photo, else: set the ticket in the UI state.
class ChatUpdateFunction(param: Any?, private val actionType: Int) : Function1<Any?, Any> {

    /**
     * Its type depends on actionType: FileBean for 0, ChatFragment for 1, a nullable CsTicketBean
     * otherwise; a mismatch throws ClassCastException.
     */
    private val param = param

    override fun invoke(value: Any?): Any {
        return when (actionType) {
            0 -> {
                (value as MessageChatBean).copy(
                    fileList = listOf(param as FileBean),
                    uploadState = 1
                )
            }

            1 -> {
                (param as ChatFragment).uploadLocalFile(value as String, "image")
                // The upload action returns Unit instead of a changed value.
                Unit
            }

            else -> {
                (value as CustomerServiceViewModel.UiState).copy(csTicketBean = param as CsTicketBean?)
            }
        }
    }
}
