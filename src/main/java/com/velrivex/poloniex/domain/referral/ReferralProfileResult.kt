/*
 * The outcome of fetching a referral profile: the profile bean, or an error whose message may be
 * null.
 */
package com.velrivex.poloniex.domain.referral

import com.velrivex.poloniex.domain.model.ReferralProfileBean

sealed class ReferralProfileResult {
    data class Success(val profile: ReferralProfileBean) : ReferralProfileResult()
    data class Error(val message: String?) : ReferralProfileResult()
}
