package com.velrivex.poloniex.data.me.datasource

import io.reactivex.Observable

/**
 * DataMeRepository turns both Observables into Flowables with LATEST backpressure.
 */
interface MeService {
    fun userCornerList(): Observable<Any>
    fun clickCorner(cornerId: Long): Observable<Any>
}
