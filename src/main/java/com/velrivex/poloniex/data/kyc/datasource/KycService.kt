/*
 * Declares the Kyc calls, each returning an Observable of unspecified element type.
 */
package com.velrivex.poloniex.data.kyc.datasource

import io.reactivex.Observable

interface  KycService{

    fun kycLimitsAndFeatures(): Observable<*>

    fun kycLiveStart(token: String): Observable<*>

    fun resetGetTicket(token: String): Observable<*>

}
