/*
 * Singleton holding two publish processors of any item type; subscribers get only items emitted
 * after they subscribe, with no replay.
 */
package com.velrivex.poloniex.domain.notification

import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageManager @Inject constructor() {
    val messageSubject: PublishProcessor<Any> = PublishProcessor.create()
    val messageEvents: PublishProcessor<Any> = PublishProcessor.create()

}
