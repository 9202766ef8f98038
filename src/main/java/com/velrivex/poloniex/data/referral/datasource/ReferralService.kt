package com.velrivex.poloniex.data.referral.datasource

import io.reactivex.Single

/**
 * Each call yields one reply, which the repository wraps into a Result.
 */
interface ReferralService {

    fun getReferralProfile(): Single<Any>

    fun createReferralProfile(): Single<Any>
}
