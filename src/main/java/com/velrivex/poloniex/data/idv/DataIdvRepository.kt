/*
 * Implements IdvRepository over an injected IdvService. It keeps three private RxJava
 * PublishProcessors of Any, and each one delivers items only to subscribers that are present when
 * an item is emitted.
 */
package com.velrivex.poloniex.data.idv

import com.velrivex.poloniex.data.idv.datasource.IdvService
import com.velrivex.poloniex.domain.idv.datasource.IdvRepository

import io.reactivex.processors.PublishProcessor

class DataIdvRepository(private val idvService: IdvService) : IdvRepository{

    private val authFlagProcessor: PublishProcessor<Any> = PublishProcessor.create()
    private val scanFlagProcessor: PublishProcessor<Any> = PublishProcessor.create()
    private val isFaceEnabledProcessor: PublishProcessor<Any> = PublishProcessor.create()

}
