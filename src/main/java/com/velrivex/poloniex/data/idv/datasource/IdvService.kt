/*
 * Declares the Idv calls of IdvService, each returning an RxJava Single of the domain Result
 * wrapping a typed Response payload.
 */
package com.velrivex.poloniex.data.idv.datasource

import com.velrivex.poloniex.domain.model.IxrerexInfo
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SetIdvPendingResponse
import io.reactivex.Single
import java.util.Calendar

interface IdvService {
    /**
     * Every personal field except phoneNumber may be null, and the birth date is passed as a
     * Calendar rather than as a string.
     */
    fun beginIdv(firstName: String?, lastName: String?, address1: String?, city: String?, postalCode: String?, phoneNumber: String, dob: Calendar?, country: String?): Single<Result<Response<IxrerexInfo>>>

    fun setIdvPending(scanReference: String, merchantScanReference: String): Single<Result<Response<SetIdvPendingResponse>>>
}
