/*
 * Contract for sending a list of permission requests and receiving their outcomes as a stream of
 * PermissionResult items.
 */
package com.velrivex.poloniex.domain.permission.datasource

import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.permission.PermissionResult

import io.reactivex.Flowable

import java.util.ArrayList

interface PermissionRepository {
    fun requestPermissions(permissionsList: ArrayList<PermissionRequestBean>): Flowable<PermissionResult>
}
