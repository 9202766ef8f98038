/*
 * Declares two reactive calls: one loads a list of UserCorner items, the other reports a click on
 * a corner by its id, both wrapped in Result of Response.
 */
package com.velrivex.poloniex.domain.me

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.me.UserCorner
import io.reactivex.Flowable

interface MeRepository {

    fun userCornerList(): Flowable<Result<Response<List<UserCorner>>>>

    fun clickCorner(cornerId: Long): Flowable<Result<Response<VoidEntity>>>

}
