package com.velrivex.poloniex.data.me

import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.domain.me.MeRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class DataMeRepository(private val meService: MeService) : MeRepository {
    /**
     * BackpressureStrategy.LATEST keeps only the newest pending item when the subscriber lags and
     * drops older ones. Errors and completion still pass through.
     */
    override fun userCornerList(): Flowable<*> = meService.userCornerList().toFlowable(BackpressureStrategy.LATEST)

    override fun clickCorner(cornerId: Long): Flowable<*> =
        meService.clickCorner(cornerId).toFlowable(BackpressureStrategy.LATEST)
}
