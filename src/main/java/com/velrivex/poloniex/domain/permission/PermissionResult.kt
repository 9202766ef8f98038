/*
 * Outcome of a permission request: one shared Success object, or an error message.
 */
package com.velrivex.poloniex.domain.permission

sealed class PermissionResult {
    object Success : PermissionResult()

    data class Error(val message: String?) : PermissionResult()
}
