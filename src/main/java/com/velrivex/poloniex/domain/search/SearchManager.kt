package com.velrivex.poloniex.domain.search

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [SearchManager] The manager class for managing behaviors in Search Page.
 */
@Singleton
class SearchManager @Inject constructor() {

    /**
     * BehaviorProcessor replays its latest value to each new subscriber.
     */
    private val onHistorySameAsSearch =
        BehaviorProcessor.create<Boolean>()

    /**
     * PublishProcessor reaches only current subscribers, and Unit signals a change without data.
     */
    private val onSearchHistoryItemChanged =
        PublishProcessor.create<Unit>()

}
