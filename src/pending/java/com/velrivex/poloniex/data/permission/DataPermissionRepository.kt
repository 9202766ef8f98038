package com.velrivex.poloniex.data.permission

import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository
import io.reactivex.Flowable
import io.reactivex.Single

class DataPermissionRepository(
    private val permissionService: PermissionService
) : PermissionRepository {

    /**
     * Wraps the single reply in Result.success; service errors surface as Flowable onError, never
     * as Result.failure.
     */
    override fun requestPermissions(request: ArrayList<Int>): Flowable<Result<Any>> {
        return permissionService.editPermission(request)
            .flatMap { Single.just(Result.success<Any>(it)) }
            .toFlowable()
    }
}
