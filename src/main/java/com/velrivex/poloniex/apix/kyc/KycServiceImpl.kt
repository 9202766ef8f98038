/*
 * Implements the data layer's verification service by forwarding each call to KycApi. Each Single
 * is turned into an Observable that emits at most one item and then completes.
 */
package com.velrivex.poloniex.apix.kyc

import com.velrivex.poloniex.data.kyc.datasource.KycService
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.kyc.KycLimitFeatures
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import io.reactivex.Observable
import javax.inject.Inject

class KycServiceImpl @Inject constructor(private val api: KycApi) : KycService {
    override fun kycLimitsAndFeatures(): Observable<Result<Response<List<KycLimitFeatures>>>> {
        // Unlike the other services here, no subscribeOn is applied. Choosing the scheduler for
        // the request is left to the caller.
        return api.kycLimitsAndFeatures().toObservable()
    }

    override fun kycLiveStart(token: String): Observable<Result<Response<VoidEntity>>> {
        return api.kycLiveStart(token = token).toObservable()
    }

    override fun resetGetTicket(token: String): Observable<Result<Response<KycTicket>>> {
        return api.resetGetTicket(token = token).toObservable()
    }
}
