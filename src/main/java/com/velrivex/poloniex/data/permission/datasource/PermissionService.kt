package com.velrivex.poloniex.data.permission.datasource

import io.reactivex.Single

interface PermissionService {

    /**
     * Sends all given permission ids in one call and emits one reply.
     */
    fun editPermission(permissions: List<Int>): Single<Any>
}
