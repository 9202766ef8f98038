package com.velrivex.poloniex.domain.referral.datasource

import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import io.reactivex.Flowable

interface ReferralRepository {
    /**
     * Emits the referral profile as a stream of ReferralProfileResult values.
     */
    fun getReferralProfile(): Flowable<ReferralProfileResult>

    /**
     * To create new referral/invite profile
     */
    fun createReferralProfile(): Flowable<CreateProfileResult>
}
