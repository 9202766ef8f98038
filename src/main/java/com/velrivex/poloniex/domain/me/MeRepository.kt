package com.velrivex.poloniex.domain.me

import io.reactivex.Flowable

/**
 * Both calls return Flowable<*>, so subscribers receive untyped items and must cast.
 */
interface MeRepository {

    fun userCornerList(): Flowable<*>

    fun clickCorner(cornerId: Long): Flowable<*>

}
