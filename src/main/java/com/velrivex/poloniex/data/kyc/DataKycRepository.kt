/*
 * Adapts each KycService Observable to the Flowable that KycRepository returns, using
 * BackpressureStrategy.LATEST. When a subscriber requests more slowly than items arrive, only the
 * newest pending item is kept and older ones are dropped.
 */
package com.velrivex.poloniex.data.kyc

import com.velrivex.poloniex.data.kyc.datasource.KycService
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class DataKycRepository(private val kycService: KycService) : KycRepository{

    override fun kycLimitsAndFeatures(): Flowable<*> {
      return kycService.kycLimitsAndFeatures().toFlowable(BackpressureStrategy.LATEST)
    }

    override fun kycLiveStart(token: String): Flowable<*> {
        return kycService.kycLiveStart(token).toFlowable(BackpressureStrategy.LATEST)
    }

    override fun resetGetTicket(token: String): Flowable<*> {
        return kycService.resetGetTicket(token).toFlowable(BackpressureStrategy.LATEST)
    }

}
