/*
 * Singleton that holds a lending service and a serialized stream of LendingAction; sessionManager
 * is taken only as a constructor parameter and is not stored.
 */
package com.velrivex.poloniex.domain.lending


import com.velrivex.poloniex.domain.lending.datasource.LendingAction
import com.velrivex.poloniex.domain.lending.datasource.LendingService
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LendingManager @Inject constructor(
    private val lendingService: LendingService,
    sessionManager: SessionManager) {

    /**
     * toSerialized lets onNext be called from several threads, which a plain PublishProcessor does
     * not allow.
     */
    private val actionSubject = PublishProcessor.create<LendingAction>().toSerialized()

}
