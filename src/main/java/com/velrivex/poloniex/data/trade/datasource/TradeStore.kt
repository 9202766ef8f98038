/*
 * Declares trade cache control, with clearing and refreshing each returned as an RxJava
 * Completable.
 */
package com.velrivex.poloniex.data.trade.datasource

import io.reactivex.Completable

interface TradeStore {

    fun clearCache(): Completable

    fun refreshCache(): Completable
}
