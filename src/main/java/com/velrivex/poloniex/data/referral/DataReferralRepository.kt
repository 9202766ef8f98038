/*
 * Turns ReferralService replies into domain results for reading and for creating a referral
 * profile. Each method takes the service's Single, maps its one Result to a Success or Error case,
 * and converts it with toFlowable, so the Flowable emits at most one item and then completes.
 */
package com.velrivex.poloniex.data.referral

import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import io.reactivex.Flowable

class DataReferralRepository(
    private val referralService: ReferralService
) : ReferralRepository {

    /**
     * Both methods map the single reply onto the domain result: a response whose code is not
     * "200" or a failed Result becomes an Error; transport errors surface as Flowable onError.
     */
    override fun getReferralProfile(): Flowable<ReferralProfileResult> {
        // A successful reply whose data is null still yields Success, carrying a default
        // ReferralProfileBean, so the Success case never holds null.
        return referralService.getReferralProfile()
            .map {
                when (it) {
                    is Result.Success -> if (it.value.isSuccess) ReferralProfileResult.Success(it.value.data ?: ReferralProfileBean())
                        else ReferralProfileResult.Error(it.value.responseMessage)
                    is Result.Failure -> ReferralProfileResult.Error(it.detail)
                }
            }
            .toFlowable()
    }

    override fun createReferralProfile(): Flowable<CreateProfileResult> {
        return referralService.createReferralProfile()
            .map {
                // When a successful reply has null data, Success carries an empty string instead
                // of a referral code, so callers see Success even though no code arrived.
                when (it) {
                    is Result.Success -> if (it.value.isSuccess) CreateProfileResult.Success(it.value.data?.refCode ?: "")
                        else CreateProfileResult.Error(it.value.responseMessage)
                    is Result.Failure -> CreateProfileResult.Error(it.detail)
                }
            }
            .toFlowable()
    }
}
