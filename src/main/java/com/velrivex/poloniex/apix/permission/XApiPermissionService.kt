/*
 * Implements PermissionService by wrapping the caller's list of permission requests in an
 * EditPermissionBody. It sends that body through PermissionsApi on the IO scheduler.
 */
package com.velrivex.poloniex.apix.permission

import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.domain.model.EditPermissionBody
import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiPermissionService @Inject constructor(
    private val api: PermissionsApi
) : PermissionService {

    override fun editPermission(request: List<PermissionRequestBean>): Single<Result<Response<VoidEntity>>> {
        // The list is sent exactly as given, empty or with duplicates, because nothing here
        // filters or validates it.
        return api.editPermissions(EditPermissionBody(request))
            .subscribeOn(Schedulers.io())
    }
}
