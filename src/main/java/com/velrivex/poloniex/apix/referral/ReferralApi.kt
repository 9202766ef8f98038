/*
 * Declares two private Retrofit endpoints for the customer's referral data: one creates a referral
 * code and one reads the referral profile.
 */
package com.velrivex.poloniex.apix.referral

import com.velrivex.poloniex.domain.model.CreateReferralCode
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface ReferralApi {

    /**
     * This is a POST with no body, and the created code comes back as CreateReferralCode.
     */
    @POST("/uc/customer/private/v1/referrals/createReferralCode")
    fun createReferralProfile(): Single<Result<Response<CreateReferralCode>>>

    /**
     * This is a read-only GET for the current referral profile.
     */
    @GET("/uc/customer/private/v1/referrals/referralProfile")
    fun getReferralProfile(): Single<Result<Response<ReferralProfileBean>>>
}
