/*
 * Declares the two corner calls that DataMeRepository turns into Flowables.
 */
package com.velrivex.poloniex.data.me.datasource

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.me.UserCorner
import io.reactivex.Observable

interface MeService {
    /**
     * id receives the cornerId passed to DataMeRepository.clickCorner.
     */
    fun clickCorner(id: Long): Observable<Result<Response<VoidEntity>>>

    fun userCornerList(): Observable<Result<Response<List<UserCorner>>>>
}
