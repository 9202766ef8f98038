/*
 * Implements ReferralService by delegating each method to ReferralApi and moving its subscription
 * onto the IO scheduler. The two methods share no state here, so they can be called in any order.
 */
package com.velrivex.poloniex.apix.referral

import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.domain.model.CreateReferralCode
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiReferralService @Inject constructor(
    private val referralApi: ReferralApi
) : ReferralService {

    override fun createReferralProfile(): Single<Result<Response<CreateReferralCode>>> {
        // Resubscribing to this Single sends the POST again, so a retry may ask the server to
        // create another code.
        return referralApi.createReferralProfile()
            .subscribeOn(Schedulers.io())
    }

    override fun getReferralProfile(): Single<Result<Response<ReferralProfileBean>>> {
        // Each subscription starts a fresh GET.
        return referralApi.getReferralProfile()
            .subscribeOn(Schedulers.io())
    }
}
