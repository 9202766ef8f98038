/*
 * Builds the identity-verification request bodies from loose parameters and sends them through
 * IdvApi on the IO scheduler. beginIdv splits a Calendar date of birth into separate numeric
 * fields, and setIdvPending forwards both scan references.
 */
package com.velrivex.poloniex.apix.idv

import com.velrivex.poloniex.apix.model.BeginIdvBody
import com.velrivex.poloniex.apix.model.SetIdvPendingBody
import com.velrivex.poloniex.data.idv.datasource.IdvService
import com.velrivex.poloniex.domain.model.IxrerexInfo
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SetIdvPendingResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class XApiIdvService @Inject constructor(private val api: IdvApi) : IdvService {
    override fun beginIdv(
        firstName: String?,
        lastName: String?,
        address1: String?,
        city: String?,
        postalCode: String?,
        phoneNumber: String,
        dob: Calendar?,
        country: String?
    ): Single<Result<Response<IxrerexInfo>>> {
        // Calendar.MONTH is zero-based, so one is added: a March date gives 2 + 1 = 3. When dob is
        // null, month, day and year are all null and go into the body that way.
        val month = dob?.get(Calendar.MONTH)?.plus(1)
        val day = dob?.get(Calendar.DAY_OF_MONTH)
        val year = dob?.get(Calendar.YEAR)
        return api.beginIdv(
            BeginIdvBody(
                firstName,
                lastName,
                address1,
                city,
                postalCode,
                phoneNumber,
                month,
                day,
                year,
                country
            )
        ).subscribeOn(Schedulers.io())
    }

    override fun setIdvPending(scanReference: String, merchantScanReference: String): Single<Result<Response<SetIdvPendingResponse>>> {
        // The references are passed merchantScanReference first, which is the reverse of this
        // method's parameter order. Keep this order in step with SetIdvPendingBody's constructor,
        // or each reference lands in the other's field.
        return api.setIdvPending(
            SetIdvPendingBody(
                merchantScanReference,
                scanReference
            )
        ).subscribeOn(Schedulers.io())
    }
}
