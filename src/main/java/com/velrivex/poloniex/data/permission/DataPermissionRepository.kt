package com.velrivex.poloniex.data.permission

import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository
import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.permission.PermissionResult
import io.reactivex.Flowable

class DataPermissionRepository(
    private val permissionService: PermissionService
) : PermissionRepository {

    /**
     * Maps the single reply onto PermissionResult: only a response with code "200" succeeds; a
     * failed Result becomes an Error with its detail, while transport errors surface as Flowable
     * onError.
     */
    override fun requestPermissions(request: ArrayList<PermissionRequestBean>): Flowable<PermissionResult> {
        return permissionService.editPermission(request)
            .map {
                when (it) {
                    is Result.Success -> if (it.value.isSuccess) PermissionResult.Success else PermissionResult.Error(it.value.responseMessage)
                    is Result.Failure -> PermissionResult.Error(it.detail)
                }
            }
            .toFlowable()
    }
}
