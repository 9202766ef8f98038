package com.obvator.poloniex.main.message2

import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State the message centre shares with its account and platform lists.
 */
@Singleton
class MsgCenterManager @Inject constructor() {

    /** The lists' read filter: 0 shows every message, 1 only unread ones. */
    val readState = MutableStateFlow(0)

    /** A message opened outside the lists, which the account list marks as read. */
    val readEvent = SingleLiveEvent<MessageAdapter.Item?>()
}
