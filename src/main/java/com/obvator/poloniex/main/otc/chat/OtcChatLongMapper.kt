/*
 * Wraps the given function as an RxJava Function over Long and casts its result to Long, so a
 * result of any other type throws ClassCastException.
 */
package com.obvator.poloniex.main.otc.chat

import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction
import io.reactivex.functions.Function

class OtcChatLongMapper(private val mapper: SpotEarnSubscribeSwitchFunction) :
    Function<Long, Long> {
    override fun apply(p0: Long): Long {
        return mapper.invoke(p0) as Long
    }
}
