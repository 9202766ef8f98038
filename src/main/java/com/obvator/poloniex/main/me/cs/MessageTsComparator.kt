/*
 * Orders chat messages by ascending ts; compareValues puts a null ts before any value.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.MessageChatBean

class MessageTsComparator : Comparator<MessageChatBean> {
    override fun compare(o1: MessageChatBean, o2: MessageChatBean): Int {
        return compareValues(o1.ts, o2.ts)
    }
}
