/*
 * Declares the POST endpoint that stores the customer's preferred language. It returns an Int
 * result through the Wrapped annotation rather than a Response envelope.
 */
package com.velrivex.poloniex.apix.language

import com.velrivex.poloniex.domain.model.PreferredLanguageBody
import com.velrivex.poloniex.domain.model.Result
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LanguageApi {

    @POST("/uc/customer/private/v1/preferredLanguage")
    @Wrapped
    fun updatePreferredLanguage(@Body body: PreferredLanguageBody): Single<Result<Int>>
}
