/*
 * Declares the Retrofit endpoint that fetches notices as an RxJava Single, wrapped in Response and
 * Result.
 */
package com.velrivex.poloniex.apix.notices

import com.velrivex.poloniex.domain.model.Notice
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NoticesApi {

    /**
     * Kotlin callers that omit limit request 50 notices.
     */
    @GET("/public/v1/notice/list")
    fun getNotices(@Query("limit") limit: Int = 50): Single<Result<Response<List<Notice>>>>
}
