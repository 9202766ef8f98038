/*
 * Adapts MeService's Observable calls to the Flowable types MeRepository requires, passing each
 * result through unchanged.
 */
package com.velrivex.poloniex.data.me

import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.me.UserCorner
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class DataMeRepository(private val meService: MeService) : MeRepository {
    /**
     * BackpressureStrategy.LATEST keeps only the newest pending item when a subscriber falls
     * behind, so older lists are dropped, not buffered.
     */
    override fun userCornerList(): Flowable<Result<Response<List<UserCorner>>>> = meService.userCornerList().toFlowable(BackpressureStrategy.LATEST)

    /**
     * Uses the same LATEST conversion; cornerId is forwarded as the service's id.
     */
    override fun clickCorner(cornerId: Long): Flowable<Result<Response<VoidEntity>>> =
        meService.clickCorner(cornerId).toFlowable(BackpressureStrategy.LATEST)
}
