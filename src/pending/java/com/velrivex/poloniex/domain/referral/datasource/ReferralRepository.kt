package com.velrivex.poloniex.domain.referral.datasource

import io.reactivex.Flowable

interface ReferralRepository {
    /**
     * Emits the referral profile as a stream of UserPromoCodeItem values.
     */
    fun getReferralProfile(): Flowable<UserPromoCodeItem>

    /**
     * To create new referral/invite profile
     */
    fun createReferralProfile(): Flowable<Any>
}
