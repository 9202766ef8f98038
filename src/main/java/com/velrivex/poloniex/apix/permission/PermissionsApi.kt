/*
 * Declares the private Retrofit POST that submits edited customer permissions as a JSON body.
 */
package com.velrivex.poloniex.apix.permission

import com.velrivex.poloniex.domain.model.EditPermissionBody
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PermissionsApi {

    /**
     * Like the other endpoints here, the payload comes back wrapped in Response and Result.
     */
    @POST("/uc/customer/private/v1/permissions")
    fun editPermissions(@Body body: EditPermissionBody): Single<Result<Response<VoidEntity>>>
}
