/*
 * Sends a trade redemption permission change to the permission repository and, on success, copies
 * the chosen state into the customer repository. The returned Flowable passes the repository's
 * results through unchanged. The customer update sits in doOnNext, so it runs for each Success
 * item as that item flows downstream.
 */
package com.velrivex.poloniex.domain.permission

import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository
import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionManager @Inject constructor(
        private val permissionRepository: PermissionRepository,
        val customerRepository: CustomerRepository
) {
    companion object {
        const val defaultValue = 0
    }

    fun checkTradeRedemptionPermission(willCheck: Boolean):Flowable<PermissionResult> {
        val permissionsList = ArrayList<PermissionRequestBean>()
        // For example, willCheck true sends value 1 and false sends 0.
        permissionsList.add(PermissionRequestBean(permissions = "TRADE_REDEMPTION_FINANCIAL", value = if (willCheck) 1 else 0))
        return permissionRepository.requestPermissions(permissionsList).doOnNext {
            if (it is PermissionResult.Success) {
                customerRepository.setCreditOptionStatus(willCheck)
            }
        }
    }


}
