/*
 * Declares Retrofit POST endpoints for the user's corner badges on the my-page screen. One
 * endpoint reports a clicked badge and the other fetches the badge list. Each returns an RxJava
 * Single that emits one Result-wrapped Response or an error.
 */
package com.velrivex.poloniex.apix.me

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.me.ClickCornerRequest
import com.velrivex.poloniex.domain.model.me.UserCorner
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * clickCorner sends its request as a JSON body, while userCornerList posts with no body.
 */
interface MeApi {
    
    /**
     * 用户第一次点击更新的角标
     */
    @POST("/uc/customer/private/v1/myPage/clickCorner")
    fun clickCorner(@Body body: ClickCornerRequest): Single<Result<Response<VoidEntity>>>
    
    /**
     * V1.我的页用户角标展示
     */
    @POST("/uc/customer/private/v1/myPage/userCornerList")
    fun userCornerList(): Single<Result<Response<List<UserCorner>>>>
    
}
