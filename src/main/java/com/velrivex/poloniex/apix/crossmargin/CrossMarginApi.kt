/*
 * Declares one Retrofit POST with no request body, whose single emission wraps a string in the
 * app's Result and Response types.
 */
package com.velrivex.poloniex.apix.crossmargin

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result

import io.reactivex.Single

import retrofit2.http.POST

interface CrossMarginApi {

    @POST("/uc/customer/private/v1/marginLendingTerms")
    fun enableCrossMargin(): Single<Result<Response<String>>>
}
