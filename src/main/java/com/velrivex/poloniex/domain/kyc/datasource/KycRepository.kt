/*
 * Declares three KYC calls, each returning a Flowable whose element type is left unspecified.
 */
package com.velrivex.poloniex.domain.kyc.datasource

import io.reactivex.Flowable

interface KycRepository {
    fun kycLimitsAndFeatures():Flowable<*>
    fun kycLiveStart(referrer:String):Flowable<*>
    fun resetGetTicket(token:String):Flowable<*>

}
