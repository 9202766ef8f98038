/*
 * Declares the two referral calls, creating a profile and reading one, each emitting a single
 * Result wrapping a Response; DataReferralRepository maps both to domain results.
 */
package com.velrivex.poloniex.data.referral.datasource

import com.velrivex.poloniex.domain.model.CreateReferralCode
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface ReferralService {
    fun createReferralProfile(): Single<Result<Response<CreateReferralCode>>>

    fun getReferralProfile(): Single<Result<Response<ReferralProfileBean>>>
}
