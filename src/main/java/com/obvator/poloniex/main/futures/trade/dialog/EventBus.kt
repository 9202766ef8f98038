package com.obvator.poloniex.main.futures.trade.dialog

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * App-wide events posted by the futures dialogs; whoever owns the navigation observes [events].
 */
object EventBus {
    private val processor = PublishProcessor.create<Any>().toSerialized()

    val events: Flowable<Any> get() = processor

    // Asks the observer to open [url] in the web view.
    class OnStartUrlEvent(val url: String) {
        fun post() = processor.onNext(this)
    }
}
