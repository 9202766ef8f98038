package com.velrivex.poloniex.data.referral

import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import io.reactivex.Flowable

class DataReferralRepository(
    private val referralService: ReferralService
) : ReferralRepository {

    /**
     * Both methods wrap the single reply in Result.success; service errors surface as Flowable
     * onError, never as Result.failure.
     */
    override fun getReferralProfile(): Flowable<Result<Any>> {
        return referralService.getReferralProfile()
            .map { Result.success<Any>(it) }
            .toFlowable()
    }

    override fun createReferralProfile(): Flowable<Result<Any>> {
        return referralService.createReferralProfile()
            .map { Result.success<Any>(it) }
            .toFlowable()
    }
}
