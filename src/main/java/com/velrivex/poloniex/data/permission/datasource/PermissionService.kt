/*
 * Declares one call that sends a list of PermissionRequestBean and emits a single Result wrapping
 * a Response whose payload is VoidEntity.
 */
package com.velrivex.poloniex.data.permission.datasource

import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import io.reactivex.Single

interface PermissionService {
    fun editPermission(request: List<PermissionRequestBean>): Single<Result<Response<VoidEntity>>>
}
