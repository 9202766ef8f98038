/*
 * Singleton holding the margin repository and a stream of margin actions. sessionManager is only a
 * constructor parameter and is not kept as a field.
 */
package com.velrivex.poloniex.domain.margin

import com.velrivex.poloniex.domain.margin.datasource.MarginRepository
import com.velrivex.poloniex.domain.session.SessionManager

import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MarginManager @Inject constructor(
    private val marginRepository: MarginRepository,
    sessionManager: SessionManager,
) {
    /**
     * toSerialized serializes onNext calls coming from several threads, and subscribers only
     * receive actions emitted after they subscribe.
     */
    private val _marginEvent = PublishProcessor.create<MarginAction>().toSerialized()

}
