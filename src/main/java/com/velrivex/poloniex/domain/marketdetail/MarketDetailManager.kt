/*
 * Singleton with four publish processors that relay ticker, order book, pair and chart updates to
 * whoever subscribes.
 */
package com.velrivex.poloniex.domain.marketdetail

import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MarketDetailManager @Inject constructor() {

    val tickerProcessor = PublishProcessor.create<String>()
    val orderBookProcessor = PublishProcessor.create<String>()
    /**
     * Each item joins an id with a flag, so publishPair(5, true) emits Pair(5, true).
     */
    val pairProcessor = PublishProcessor.create<Pair<Int, Boolean>>()
    val chartProcessor = PublishProcessor.create<Any>()

   /**
    * Subscribers that join after this call miss the emission, because a PublishProcessor does not
    * replay.
    */
   fun publishPair(id: Int, isFavorite: Boolean) {
        pairProcessor.onNext(Pair(id, isFavorite))
    }

    companion object {

    }
}
